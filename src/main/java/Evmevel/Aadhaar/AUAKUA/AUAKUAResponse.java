/*
 * Holds an integer status, a description and a response body, and renders them with toString. It
 * has its own decodeString, which walks the input backwards in pairs like the one in
 * AUAKUAParameters but uses the masks 0x33 and 0x3e. The two helpers therefore give different
 * output for the same input.
 */
package Evmevel.Aadhaar.AUAKUA;

public class AUAKUAResponse{
	
	private int status;
	private String statusDescription;
	private String response;
	
	// Decodes an obfuscated string, keyed by the calling class and method names
	public static String decodeString(String s)
	    {
	        StackTraceElement stacktraceelement;
	        // insert(0, className) puts the class name before the method name, giving the same key
	        // layout as AUAKUAParameters.
	        String key = new StringBuffer((stacktraceelement = new LinkageError().getStackTrace()[1]).getMethodName())
	                .insert(0, stacktraceelement.getClassName()).toString();
	        int lastKeyIndex = key.length() - 1;
	        int length = s.length();
	        char[] decoded = new char[length];
	        int position = length - 1;
	        int keyIndex = lastKeyIndex;
	        while (position >= 0)
	        {
	            int previous = position - 1;
	            decoded[position] = (char)(s.charAt(position) ^ key.charAt(keyIndex) ^ 0x33);
	            if (previous < 0)
	            {
	                break;
	            }
	            char ch = (char)(s.charAt(previous) ^ key.charAt(keyIndex) ^ 0x3e);
	            position = previous - 1;
	            keyIndex--;
	            decoded[previous] = ch;
	            if (keyIndex < 0)
	            {
	                keyIndex = lastKeyIndex;
	            }
	        }

	        return new String(decoded);
	    }


	public String getResponse() {
		return response;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusDescription() {
		return statusDescription;
	}
	
	public void setResponse(String response) {
		this.response = response;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	@Override
	public String toString() {
		// The literal pieces come from AUAKUAParameters.decodeString, whose key is taken from its
		// caller, here this class and toString. Moving this code changes those pieces. A null
		// description or response prints as "null".
		return AUAKUAParameters.decodeString("") + status + AUAKUAParameters.decodeString("")
				+ AUAKUAParameters.decodeString("") + statusDescription + AUAKUAParameters.decodeString("")
				+ AUAKUAParameters.decodeString("") + response + AUAKUAParameters.decodeString("");
	}
	
	
}
