/*
 * Holds a flat set of values as nullable strings, each set one at a time. Its getters return an
 * empty string for any value that was never set or was set to null, so callers can build output
 * without null checks. It also provides decodeString, a static helper that XORs its input against
 * a key built from the caller's class and method names. The same input therefore gives different
 * text in different callers.
 */
package Evmevel.Aadhaar.AUAKUA;

public class AUAKUAParameters {

	/**
	 * Every field is a String with no initial value. Setters store the argument as given, null
	 * included, and only the getters map null to "".
	 */
	private String skey;
	private String data;
	private String pfr;
	private String pfaLmv;
	private String pfaMs;
	private String lang;
	private String ispa;
	private String paLoc;
	private String piDobt;
	private String devMacId;
	private String longitude;
	private String slk;
	private String pfaMv;
	private String mi;
	private String ref;
	private String piLname;
	private String piEmail;
	private String hmac;
	private String ch;
	private String pfaAv;
	private String shrc;
	private String piDob;
	private String ispi;
	private String rdsVer;
	private String paDist;
	private String aadhaarId;
	private String devId;
	private String latitude;
	private String name;
	private String mc;
	private String paPc;
	private String ci;
	private String dc;
	private String dpid;
	private String consent;
	private String paState;
	private String paHouse;
	private String av;
	private String srno;
	private String piGender;
	private String ver;
	private String paLm;
	private String piMv;
	private String ispfa;
	private String paPo;
	private String paCo;
	private String paMs;
	private String paStreet;
	private String udc;
	private String pfaLav;
	private String rdsId;
	private String txn;
	private String otp;
	private String piMs;
	private String serType;
	private String paVtc;
	private String rrn;
	private String piPhone;
	private String piAge;
	private String paSubDist;
	private String piLmv;
	private String env;
	
	/**
	 * Every getter below uses this pattern: a null field reads as "", so a value set to "" cannot
	 * be told apart from one never set.
	 */
	public String getSKEY() {
		return (skey == null ? "" : skey);
	}

	public String getDATA() {
		return (data == null ? "" : data);
	}

	public String getCI() {
		return (ci == null ? "" : ci);
	}

	public String getHMAC() {
		return (hmac == null ? "" : hmac);
	}

	public String getMI() {
		return (mi == null ? "" : mi);
	}

	public String getDC() {
		return (dc == null ? "" : dc);
	}
	
	public String getPFR() {
		return (pfr == null ? "" : pfr);
	}

	public String getMC() {
		return (mc == null ? "" : mc);
	}

	public String getENV() {
		return (env == null ? "" : env);
	}

	public String getRDSVER() {
		return (rdsVer == null ? "" : rdsVer);
	}

	public String getRDSID() {
		return (rdsId == null ? "" : rdsId);
	} 
	
	public String getDEVMACID() {
		return (devMacId == null ? "" : devMacId);
	}	
	
	public String getDEVID() {
		return (devId == null ? "" : devId);
	} 
	
	public String getLAT() {
		return (latitude == null ? "" : latitude);
	}	
	
	public String getLONG() {
		return (longitude == null ? "" : longitude);
	}

	public String getUDC() {
		return (udc == null ? "" : udc);
	}

	public String getDPID() {
		return (dpid == null ? "" : dpid);
	}

	public String getCONSENT() {
		return (consent == null ? "" : consent);
	}

	public String getSERTYPE() {
		return (serType == null ? "" : serType);
	}	

	public String getNAME() {
		return (name == null ? "" : name);
	}

	public String getPILNAME() {
		return (piLname == null ? "" : piLname);
	}

	public String getPILMV() {
		return (piLmv == null ? "" : piLmv);
	}

	public String getPIGENDER() {
		return (piGender == null ? "" : piGender);
	}

	public String getPIDOB() {
		return (piDob == null ? "" : piDob) ;
	}

	public String getPIPHONE() {
		return (piPhone == null ? "" : piPhone);
	}

	public String getPIEMAIL() {
		return (piEmail == null ? "" : piEmail);
	}

	public String getPIDOBT() {
		return (piDobt == null ? "" : piDobt);
	}

	public String getPIMS() {
		return (piMs == null ? "" : piMs);
	}

	public String getCH() {
		return (ch == null ? "" : ch);
	} 

	public String getPIAGE() {
		return (piAge == null ? "" : piAge);
	} 
	
	public String getPAHOUSE() {
		return (paHouse == null ? "" : paHouse);
	}		
	
	public String getPASTREET() {
		return (paStreet == null ? "" : paStreet);
	}	
	
	public String getPALOC() {
		return (paLoc == null ? "" : paLoc);
	}

	public String getPALM() {
		return (paLm == null ? "" : paLm);
	}

	public String getPACO() {
		return (paCo == null ? "" : paCo);
	}

	public String getPAVTC() {
		return (paVtc == null ? "" : paVtc);
	}

	public String getPASUBDIST() {
		return (paSubDist == null ? "" : paSubDist);
	}

	public String getPADIST() {
		return (paDist == null ? "" : paDist);
	}

	public String getPASTATE() {
		return (paState == null ? "" : paState);
	}

	public String getPAPC() {
		return (paPc == null ? "" : paPc);
	}

	public String getPAPO() {
		return (paPo == null ? "" : paPo);
	}

	public String getPAMS() {
		return (paMs == null ? "" : paMs);
	}

	public String getPFAAV() {
		return (pfaAv == null ? "" : pfaAv);
	}

	public String getPFALAV() {
		return (pfaLav == null ? "" : pfaLav);
	}

	public String getLANG() {
		return (lang == null ? "" : lang);
	}
	
	public String getPFALMV() {
		return (pfaLmv == null ? "" : pfaLmv);
	}

	public String getPFAMV() {
		return (pfaMv == null ? "" : pfaMv);
	}

	public String getPFAMS() {
		return (pfaMs == null ? "" : pfaMs);
	}

	public String getRRN() {
		return (rrn == null ? "" : rrn);
	}
	
	public String getVER() {
		return (ver == null ? "" : ver);
	}

	public String getAV() {
		return (av == null ? "" : av);
	}		

	public String getOTP() {
		return (otp == null ? "" : otp);
	}

	public String getTXN() {
		return (txn == null ? "" : txn);
	}
	
	public String getREF() {
		return (ref == null ? "" : ref);
	}	
	
	public String getSLK() {
		return (slk == null ? "" : slk);
	}	
	
	public String getSHRC() {
		return (shrc == null ? "" : shrc);
	}
	
	public String getAADHAARID() {
		return (aadhaarId == null ? "" : aadhaarId);
	}
	
	public String getISPI() {
		return (ispi == null ? "" : ispi);
	}
	
	public String getISPFA() {
		return (ispfa == null ? "" : ispfa);
	}
	
	public String getISPA() {
		return (ispa == null ? "" : ispa);
	}

	// Decodes an obfuscated string, keyed by the calling class and method names
	public static String decodeString(String s)
	{
		// Frame 0 of the new throwable's trace is decodeString itself, so frame 1 is the caller.
		// The key is the caller's fully qualified class name followed by its method name. For
		// example, a call from AESCrypto's static initialiser is keyed by that class name plus
		// "<clinit>", so moving a call to another class or method changes what it returns.
		StackTraceElement stackTraceElement;
		String key = new StringBuffer((stackTraceElement = new LinkageError().getStackTrace()[1]).getClassName())
				.append(stackTraceElement.getMethodName()).toString();
		// Both the input and the key are walked backwards from their last character, and the
		// output has the same length as the input.
		int lastKeyIndex = key.length() - 1;
		int length = s.length();
		char[] decoded = new char[length];
		int position = length - 1;
		int keyIndex = lastKeyIndex;
		
		// Example with a 5-character input and a 3-character key k: positions 4 and 3 use k[2]
		// with masks 0x67 and 0x5e, positions 2 and 1 use k[1] the same way, and position 0 uses
		// k[0] with 0x67 before the loop stops.
		while (position >= 0)
		{
			int previous = position - 1;
			// Counting from the end, each pair of characters shares one key character: the later
			// one is masked with 0x67 and the earlier one with 0x5e.
			decoded[position] = (char) (s.charAt(position) ^ key.charAt(keyIndex) ^ 0x67);
			if (previous < 0)
			{
				// Odd-length input ends here, with index 0 handled as the later half of an
				// unfinished pair.
				break;
			}
			char ch = (char) (s.charAt(previous) ^ key.charAt(keyIndex) ^ 0x5e);
			position = previous - 1;
			keyIndex--;
			decoded[previous] = ch;
			// When the key runs out it wraps back to its last character, so input longer than
			// twice the key length reuses the key cyclically.
			if (keyIndex < 0)
			{
				keyIndex = lastKeyIndex;
			}
		}

		return new String(decoded);
	}
	
	public String getPIMV() {
		return (piMv == null ? "" : piMv);
	}

	/**
	 * Setters do no validation or trimming. The matching getter later returns the stored value, or
	 * "" if it is null.
	 */
	public void setPIMV(String pIMV) {
		this.piMv = pIMV;
	}

	public void setPFAAV(String pFAAV) {
		pfaAv = pFAAV;
	}
	
	public void setSKEY(String sKEY) {
		skey = sKEY;
	}
	
	public void setDATA(String pIDATA) {
		data = pIDATA;
	}

	public void setCI(String cI) {
		ci = cI;
	}

	public void setHMAC(String hMAC) {
		hmac = hMAC;
	}

	public void setMI(String mI) {
		mi = mI;
	}

	public void setDC(String dC) {
		dc = dC;
	}

	public void setPFR(String pFR) {
		pfr = pFR;
	}

	public void setMC(String mC) {
		mc = mC;
	}

	public void setENV(String eNV) {
		env = eNV;
	}

	public void setRDSVER(String rDSVER) {
		rdsVer = rDSVER;
	}

	public void setRDSID(String rDSID) {
		rdsId = rDSID;
	} 
	
	public void setDEVMACID(String dEVMACID) {
		devMacId = dEVMACID;
	}	
	
	public void setDEVID(String dEVID) {
		devId = dEVID;
	} 
	
	public void setLAT(String lAT) {
		latitude = lAT;
	}	
	
	public void setLONG(String lONG) {
		longitude = lONG;
	}

	public void setUDC(String uDC) {
		udc = uDC;
	}

	public void setDPID(String dPID) {
		dpid = dPID;
	}

	public void setCONSENT(String cONSENT) {
		consent = cONSENT;
	}

	public void setSERTYPE(String sERTYPE) {
		serType = sERTYPE;
	}	

	public void setNAME(String nAME) {
		name = nAME;
	}

	public void setPILNAME(String pI_LNAME) {
		piLname = pI_LNAME;
	}

	public void setPILMV(String pI_LMV) {
		piLmv = pI_LMV;
	}

	public void setPIGENDER(String pI_GENDER) {
		piGender = pI_GENDER;
	}

	public void setPIDOB(String pI_DOB) {
		piDob = pI_DOB;
	}

	public void setPIPHONE(String pI_PHONE) {
		piPhone = pI_PHONE;
	}

	public void setPIEMAIL(String pI_EMAIL) {
		piEmail = pI_EMAIL;
	}

	public void setPIDOBT(String pI_DOBT) {
		piDobt = pI_DOBT;
	}

	public void setPIMS(String pI_MS) {
		piMs = pI_MS;
	}

	public void setCH(String cH) {
		ch = cH;
	} 

	public void setPIAGE(String pI_AGE) {
		piAge = pI_AGE;
	} 
	
	public void setPAHOUSE(String pA_HOUSE) {
		paHouse = pA_HOUSE;
	}		
	
	public void setPASTREET(String pA_STREET) {
		paStreet = pA_STREET;
	}	
	
	public void setPALOC(String pA_LOC) {
		paLoc = pA_LOC;
	}

	public void setPALM(String pA_LM) {
		paLm = pA_LM;
	}

	public void setPACO(String pA_CO) {
		paCo = pA_CO;
	}

	public void setPAVTC(String pA_VTC) {
		paVtc = pA_VTC;
	}

	public void setPASUBDIST(String pA_SUBDIST) {
		paSubDist = pA_SUBDIST;
	}

	public void setPADIST(String pA_DIST) {
		paDist = pA_DIST;
	}

	public void setPASTATE(String pA_STATE) {
		paState = pA_STATE;
	}

	public void setPAPC(String pA_PC) {
		paPc = pA_PC;
	}

	public void setPAPO(String pA_PO) {
		paPo = pA_PO;
	}

	public void setPAMS(String pA_MS) {
		paMs = pA_MS;
	}

	public void setPFALAV(String pFA_LAV) {
		pfaLav = pFA_LAV;
	}

	public void setLANG(String lANG) {
		lang = lANG;
	}
	
	public void setPFALMV(String pFA_LMV) {
		pfaLmv = pFA_LMV;
	}

	public void setPFAMV(String pFA_MV) {
		pfaMv = pFA_MV;
	}

	public void setPFAMS(String pFA_MS) {
		pfaMs = pFA_MS;
	}

	public void setRRN(String rRN) {
		rrn = rRN;
	}		
	
	public void setVER(String vER) {
		ver = vER;
	}

	public void setAV(String aV) {
		av = aV;
	}		
	
	public void setOTP(String oTP) {
		otp = oTP;
	}

	public void setTXN(String tXN) {
		txn = tXN;
	}

	public void setREF(String rEF) {
		ref = rEF;
	}

	public void setSLK(String sLK) {
		slk = sLK;
	}

	public void setSHRC(String sHRC) {
		shrc = sHRC;
	}

	public void setAADHAARID(String aADHAARID) {
		aadhaarId = aADHAARID;
	}
	
	public void setSRNO(String sRNO) {
		srno = sRNO;
	}

	public void setISPI(String iSPI) {
		ispi = iSPI;
	}

	public void setISPFA(String iSPFA) {
		ispfa = iSPFA;
	}

	public void setISPA(String iSA) {
		ispa = iSA;
	}

	/**
	 * Returns the value stored by setSRNO, or "" if none is set.
	 */
	public String getSRNO() {
		return (srno == null ? "" : srno);
	}
}
