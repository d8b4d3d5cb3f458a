/*
 * Serializable holder for one beneficiary's name, cluster ID and Aadhaar number. Each is kept as a
 * String and set or read through plain accessors with no checks, so null or empty values pass
 * through unchanged.
 */
package com.cyrira.kapunestham.ModalClass;

import java.io.Serializable;

public class surveylistModal  implements Serializable {

    String BeneficiaryName;
    String ClusterID;
    String BeneficiaryAadhaarNo;

    public String getBeneficiaryAadhaarNo() {
        return BeneficiaryAadhaarNo;
    }

    public void setBeneficiaryAadhaarNo(String beneficiaryAadhaarNo) {
        BeneficiaryAadhaarNo = beneficiaryAadhaarNo;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public String getClusterID() {
        return ClusterID;
    }

    public void setClusterID(String clusterID) {
        ClusterID = clusterID;
    }
}
