// Stand-in for the department's web services (both servers that ConfigUrl names), for runs and tests on this machine.
// It serves their paths (case ignored) from seed.json, keeps what it is sent in memory and saves uploaded images.
package department;

import com.cyrira.kapunestham.Utility.ConfigUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DepartmentServer {

    public final List<JSONObject> applications = new ArrayList<>();
    public final List<JSONObject> updates = new ArrayList<>();
    public final File imageFolder;
    private final JSONObject seed;
    private final HttpServer server;

    public DepartmentServer(int port, File imageFolder) throws IOException, JSONException {
        this.imageFolder = imageFolder;
        imageFolder.mkdirs();
        try (InputStream in = DepartmentServer.class.getResourceAsStream("/seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // the uploaded image saved under this name, or null
    public File image(String name) {
        File file = new File(imageFolder, name + ".jpg");
        return file.exists() ? file : null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase();
        byte[] body = exchange.getRequestBody().readAllBytes();
        JSONObject answer;
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> parts = type != null && type.startsWith("multipart/form-data") ? multipart(body, type) : null;
            JSONObject request = parts != null ? textParts(parts) : new JSONObject(new String(body, StandardCharsets.UTF_8));
            if (!ConfigUrl.Key.equals(request.optString("Key", null))) {
                answer = refuse("Invalid Key");
            } else {
                answer = call(path.substring(path.lastIndexOf('/') + 1), path, request, parts);
            }
        } catch (JSONException | RuntimeException e) {
            answer = refuse("Bad Request: " + e.getMessage());
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject call(String method, String path, JSONObject request, Map<String, byte[]> parts) throws JSONException, IOException {
        switch (method) {
            case "gethhlive": {
                JSONObject member = member(null, decrypt(request.getString("uida")));
                if (member == null) {
                    return refuse("No Data Found for this Aadhaar Number");
                }
                return ok().put("hhid", member.getString("hhid")).put("Uida", member.getString("uid")).put("Data", data(member));
            }
            case "getkapu_details": {
                JSONObject secretariat = secretariat(request.optString("sec_id"));
                JSONArray list = new JSONArray();
                JSONArray members = secretariat == null ? new JSONArray() : secretariat.getJSONArray("members");
                for (int i = 0; i < members.length(); i++) {
                    JSONObject m = members.getJSONObject(i);
                    list.put(new JSONObject().put("AADHAR", m.getString("uid")).put("MEMBER_NAME", m.getString("name"))
                            .put("CLUSTER_ID", m.getString("cluster_id")));
                }
                return list.length() == 0 ? refuse("No Data Found") : ok().put("Data", list.toString());
            }
            case "getnestamdetailsby_uid": {
                JSONObject member = member(request.optString("SecCode"), request.optString("UIDA"));
                return member == null ? refuse("No Data Found") : ok().put("Data", data(member));
            }
            case "getcaste": {
                JSONObject certificate = find(seed.getJSONArray("casteCertificates"), "cid", request.optString("cid"));
                if (certificate == null) {
                    return refuse("Invalid Caste Certificate Number");
                }
                if (find(seed.getJSONArray("castes"), "caste", certificate.getString("caste")) == null) {
                    return refuse("Not A Valid Caste");
                }
                return ok().put("Msg", "Valid Caste Certificate").put("caste", certificate.getString("caste"))
                        .put("subCaste", certificate.getString("subCaste")).put("applicantName", certificate.getString("applicantName"));
            }
            case "getcastelist":
                return list(seed.getJSONArray("castes"), "caste", "caste");
            case "getsubcastelist": {
                JSONObject caste = find(seed.getJSONArray("castes"), "caste", request.optString("Caste"));
                return caste == null ? refuse("No Sub Castes Found") : list(caste.getJSONArray("subCastes"), null, "Sub_Caste");
            }
            case "getrejectreason":
                return list(seed.getJSONArray("rejectReasons"), null, "reason");
            case "sp_insertkapudata": {
                String aadhaar = request.has("Aadhaar") ? decrypt(request.getString("Aadhaar")) : null;
                JSONObject member = aadhaar == null ? null : member(null, aadhaar);
                if (member == null) {
                    return refuse("Aadhaar Number Not Found");
                }
                String imageId = "KN" + (100001 + applications.size());
                JSONObject application = new JSONObject(request.toString()).put("Aadhaar", aadhaar)
                        .put("Entry_User", decrypt(request.getString("Entry_User"))).put("ImageId", imageId);
                applications.add(application);
                System.out.println("stand-in: stored application " + imageId + " for " + member.getString("name"));
                return ok().put("Data", "Application Submitted Successfully. Reference ID : " + imageId).put("ImageId", imageId);
            }
            case "insertaadharupdateauthenticatehistory": {
                JSONObject update = new JSONObject(request.toString()).put("UIDA", decrypt(request.getString("UIDA")))
                        .put("Entry_user", decrypt(request.getString("Entry_user")));
                updates.add(update);
                System.out.println("stand-in: stored Aadhaar update " + updates.size() + " (EID " + update.optString("EID") + ")");
                return ok().put("Msg", "Aadhaar Update History Saved Successfully");
            }
            case "kapuservices.aspx": {
                String imageId = request.optString("Imageid");
                JSONObject application = find(new JSONArray(applications), "ImageId", imageId);
                if (application == null || parts.get("Image") == null) {
                    return refuse("Invalid Image Id");
                }
                save(imageId, parts.get("Image"));
                return new JSONObject().put("status", true);
            }
            case "ebcnestamservicestest.aspx": {
                String aadhaar = request.optString("Aadhar_Imageid");
                int count = 0;
                for (JSONObject update : updates) {
                    count += update.getString("UIDA").equals(aadhaar) ? 1 : 0;
                }
                if (count == 0 || parts.get("Image") == null) {
                    return refuse("No Aadhaar Update History for this Aadhaar");
                }
                save(aadhaar + "_" + count, parts.get("Image"));
                return new JSONObject().put("status", true);
            }
            default:
                return null;
        }
    }

    private void save(String name, byte[] image) throws IOException {
        Files.write(new File(imageFolder, name + ".jpg").toPath(), image);
        System.out.println("stand-in: stored image " + name + ".jpg (" + image.length + " bytes)");
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", true);
    }

    private static JSONObject refuse(String msg) {
        try {
            return new JSONObject().put("status", false).put("Msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String data(JSONObject member) throws JSONException {
        JSONObject record = new JSONObject();
        for (String key : Arrays.asList("uid", "name", "gender", "dob", "age")) {
            record.put(key, member.getString(key));
        }
        return new JSONArray().put(record).toString();
    }

    // Data [{name: value}] from an array of objects (field) or of plain values (field null)
    private static JSONObject list(JSONArray values, String field, String name) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < values.length(); i++) {
            list.put(new JSONObject().put(name, field == null ? values.getString(i) : values.getJSONObject(i).getString(field)));
        }
        return ok().put("Data", list.toString());
    }

    private static JSONObject find(JSONArray array, String field, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(field).equalsIgnoreCase(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject secretariat(String secId) throws JSONException {
        return find(seed.getJSONArray("secretariats"), "sec_id", secId);
    }

    // the member with this Aadhaar, in the given secretariat or (secId null) in any
    private JSONObject member(String secId, String uid) throws JSONException {
        JSONArray secretariats = seed.getJSONArray("secretariats");
        for (int i = 0; i < secretariats.length(); i++) {
            JSONObject secretariat = secretariats.getJSONObject(i);
            if (secId == null || secretariat.getString("sec_id").equals(secId)) {
                JSONObject member = find(secretariat.getJSONArray("members"), "uid", uid);
                if (member != null) {
                    return member;
                }
            }
        }
        return null;
    }

    // AES/CBC/PKCS5Padding, key and IV the first 16 bytes of DEFALUT_KEY1 (zero-padded), Base64 with line breaks
    static String decrypt(String encrypted) {
        try {
            byte[] key = Arrays.copyOf(ConfigUrl.DEFALUT_KEY1.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt the field", e);
        }
    }

    private static JSONObject textParts(Map<String, byte[]> parts) throws JSONException {
        JSONObject request = new JSONObject();
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (!part.getKey().equals("Image")) {
                request.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
            }
        }
        return request;
    }

    // the parts of a multipart/form-data body by name
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : text.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher matcher = name.matcher(part);
            if (headersEnd < 0 || !matcher.find() || matcher.start() > headersEnd) {
                continue;
            }
            String content = part.substring(headersEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(matcher.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    // java department.DepartmentServer PORT IMAGE_FOLDER
    public static void main(String[] args) throws Exception {
        DepartmentServer server = new DepartmentServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("stand-in for the department's web services at " + server.address());
    }
}
