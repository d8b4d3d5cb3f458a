/*
 * Table of cipher settings and service URLs, all public static fields built once when the class is
 * initialized. Server1 and Server2 are resolved first, and then each URL is concatenated from one
 * of them. The textual order of the fields therefore matters, and reassigning a server base later
 * does not change URLs that are already built.
 */
package com.cyrira.kapunestham.Utility;

public class ConfigUrl {

    public static String characterEncoding = "UTF-8";
    /**
     * With CBC mode and PKCS5 padding, an AES cipher needs a 16-byte IV and pads its output to
     * whole 16-byte blocks.
     */
    public static String cipherTransformation = "AES/CBC/PKCS5Padding";
    public static String aesEncryptionAlgorithm = "AES";
    public static String DEFALUT_KEY1 = "";
    public static String Key = "";
    public static String Key1 = "";
    // the department's two servers: the system properties kapunestham.server1 and kapunestham.server2 point them elsewhere
    public static String Server1 = System.getProperty("kapunestham.server1", "http://203.0.113.10");
    public static String Server2 = System.getProperty("kapunestham.server2", "http://203.0.113.20");
    /**
     * Online_Link1 ends in a slash so that method names can be appended directly. GetCasteList,
     * for example, becomes Server1 + /EBCNestamServices/EBCNestamServices.aspx/GetCasteList.
     */
    public static String Online_Link1 = Server1 + "/EBCNestamServices/EBCNestamServices.aspx/";
    public static String GetBanks = Server1 + "/NewBimaServices/Volunteerservices.aspx/GetBankDetails";
    public static String GetBranch = Server1 + "/NewBimaServices/Volunteerservices.aspx/GetBranchDetails";
    public static String GetIFSC = Server1 + "/NewBimaServices/Volunteerservices.aspx/GetIfsc";


    public static String Testing_GSWS = Server1 + "/NewBimaServices/GSWSUIDBioMetricService.aspx/GetAadhaarResponse_GSWS";

    /**
     * Each field here must be declared after Online_Link1, because a simple-name forward reference
     * inside a static initializer does not compile.
     */
    public static String GetWEANestamList_SecWise = Online_Link1 + "GetWEANestamList_SecWise";
    public static String GetIncharge_Secid = Online_Link1 + "GetIncharge_Secid";
    public static String GetRejectReason = Online_Link1 + "GetRejectReason";
    public static String GetCasteList = Online_Link1 + "GetCasteList";
    public static String GetSubCasteList = Online_Link1 + "GetSubCasteList";
    public static String GetNestamdetailsBy_UID = Online_Link1 + "GetNestamdetailsBy_UID";
    public static String UpdateEBCNestamEnrolledDetails = Online_Link1 + "UpdateEBCNestamEnrolledDetails";
    public static String GetNestamdetails_SearchBy_UID = Online_Link1 + "GetNestamdetails_SearchBy_UID";
    public static String GetMembercastestatus = Online_Link1 + "GetMembercastestatus";
    public static String InsertAadharUpdateAuthenticateHistory = Online_Link1 + "InsertAadharUpdateAuthenticateHistory";

    /**
     * These two point at the service pages themselves, with no method segment appended.
     */
    public static String Image_MemberBankPassbokk = Server1 + "/EBCNestamServices/EBCNestamServices.aspx";
    public static String AadhaarHistoryImage = Server1 + "/EBCNestamServices/EBCNestamServicesTest.aspx";

    public static String GetAadhaarResponse_Policy = Server1 + "/NewBimaServices/AadharAuthService.aspx/GetAadhaarResponse_Policy";

    public static String GetAadhaarResponse_Kapu = Server1 + "/NewBimaServices/AadharAuthService.aspx/GetAadhaarResponse_Kapu";


    public static String GetAadhaarResponse_PolicyIRIS = Server1 + "/NewBimaServices/IrisAadharAuthService.aspx/GetAadhaarResponse_Policy";
    public static String GetAadhaarResponse_IRIS = Server1 + "/EBCNestamServices/irisAadharAuthService.aspx/VerifySecretariatByUid_Iris";

    /**
     * From here on most URLs are built on Server2, so setting kapunestham.server2 redirects them,
     * while logoutUpdateUSerIdentity still follows Server1.
     */
    public static String GetAadhaarResponse = Server2 + "/coservices/AuthNewService.aspx/VerifySecretariatByUid";
    public static String SearchBy_UID = Server2 + "/coservices/KapuServicesNewEnroll.aspx/GethhLive";
    public static String GetCaste = Server2 + "/COServices/KapuServicesNewEnroll.aspx/GetCaste";
    public static String GetKapuFull_Details = Server2 + "/coservices/kapuservices.aspx/GetKapuFull_Details";
    public static String SP_InsertKapuData = Server2 + "/coservices/kapuservices.aspx/SP_InsertKapuData";
    public static String logoutUpdateUSerIdentity = Server1 + "/coservices/AadharAuthServiceNew.aspx/logoutUpdateUSerIdentity";

    public static String GetKapu_Details = Server2 + "/coservices/kapuservices.aspx/GetKapu_Details";
    public static String image = Server2 + "/coservices/kapuservices.aspx";
    public static String GetAadhaarResponseMember = Server2 + "/coservices/AuthNewService.aspx/GetAadhaarResponseMember";

    /**
     * Unlike the service methods, this points at a static JSON file on Server2.
     */
    public static String CHECK_VERSON = Server2 + "/coservices/Checkkapu.json";
}
