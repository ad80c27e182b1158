package com.bririzo.core.signature;

import android.text.TextUtils;

/**
 * The extension information of the certificate.
 */
public class CPDFExtInfo {
    /**
     * Masks for the nine key usages: one bit each from 128 down to 1, plus 32768 for decipher
     * only.
     */
    final int keyUsageTypeEncipherOnly = 1;
    final int keyUsageTypeCRLSignature = 2;
    final int keyUsageTypeCertificateSignature = 4;
    final int keyUsageTypeKeyAgreement = 8;
    final int keyUsageTypeDataEncipherment = 16;
    final int keyUsageTypeKeyEncipherment = 32;
    final int keyUsageTypeNonRepudiation = 64;
    final int keyUsageTypeDigitalSignature = 128;
    final int keyUsageTypeDDecipherOnly = 32768;
    /**
     * The key usage flags of the certificate.
     */
    private int keyUsage;
    /**
     * The list of certificate policy extensions for a certificate attribute.
     */
    private String[] certificatePolicies;
    /**
     * The list of authority information access info.
     */
    private CPDFAuinfoac[] authorizedInforAccess;
    /**
     * The list of crl distribution.
     */
    private String[] crlDistribute;

    /**
     * The identifier of the public key in the certificate.
     */
    private String subjectKeyIdentifier;

    /**
     * The identifier of the CA's public key in the certificate.
     */
    private String authKeyIdentifier;
    /**
     * Netscape type.
     */
    private String netscapeType;

    /**
     * Certificate extension information.
     *
     * @param keyUsage             The key usage flags of the certificate.
     * @param certificatePolicies  The list of certificate policy extensions for a certificate attribute.
     * @param authorizedInforAccess The list of authority information access info.
     * @param crlDistribute         The list of crl distribution.
     * @param subjectKeyIdentifier             The identifier of the public key in the certificate.
     * @param authKeyIdentifier            The identifier of the CA's public key in the certificate.
     * @param netscapeType             Netscape type.
     */
    public CPDFExtInfo(int keyUsage, String[] certificatePolicies, CPDFAuinfoac[] authorizedInforAccess, String[] crlDistribute, String subjectKeyIdentifier, String authKeyIdentifier, String netscapeType) {
        this.keyUsage = keyUsage;
        // The arrays are stored as passed in, and the getters return these same arrays.
        this.certificatePolicies = certificatePolicies;
        this.authorizedInforAccess = authorizedInforAccess;
        this.crlDistribute = crlDistribute;
        this.subjectKeyIdentifier = subjectKeyIdentifier;
        this.authKeyIdentifier = authKeyIdentifier;
        this.netscapeType = netscapeType;
    }

    /**
     * Get the key usage flags of the certificate.
     */
    public int getKeyUsage() {
        return keyUsage;
    }

    /**
     * Gets the list of certificate policy extensions for a certificate attribute.
     */
    public String[] getCertificatePolicies() {
        return certificatePolicies;
    }

    /**
     * Get the list of authority information access info.
     */
    public CPDFAuinfoac[] getAuthorizedInforAccess() {
        return authorizedInforAccess;
    }

    /**
     * Get the list of crl distribution.
     */
    public String[] getCrlDistribute() {
        return crlDistribute;
    }

    /**
     * Get the usage list of the keys.
     */
    public String getConvertKeyUsage() {
        // Builds a comma-separated label list with no spaces; an empty string means none of the
        // nine bits is set.
        String str = "";
        // Labels are in the order the masks are tested: 32768 first, then 128, 64, 32, 16, 8, 4,
        // 2, 1.
        String[] keyUsageTypeStrArray = new String[]{
                "Decipher Only",
                "Digital Signature",
                "Non-Repudiation",
                "Key Encipherment",
                "Data Encipherment",
                "Key Agreement",
                "Certificate Signature",
                "CRL Signature",
                "Encipher Only"
        };
        int keyUsageValue = 32768;
        for (int i = 0; i < keyUsageTypeStrArray.length; i++) {
            // Every mask is positive, so a test of > 0 means the bit is set. Bits outside the nine
            // masks, such as 256, are ignored.
            if ((keyUsage & keyUsageValue) > 0) {
                if (!TextUtils.isEmpty(str)) {
                    str = str + ",";
                }
                str = str + keyUsageTypeStrArray[i];
            }
            // The jump from 32768 to 128 skips bits 16384 down to 256. After that, each step
            // halves the mask. For keyUsage 160 (128 + 32), the result is "Digital Signature,Key
            // Encipherment".
            if (i == 0) {
                keyUsageValue = keyUsageValue >> 8;
                continue;
            }
            keyUsageValue = keyUsageValue >> 1;
        }
        return str;
    }

    /**
     * Gets the identifier of the public key in the certificate.
     */
    public String getSubjectKeyIdentifier() {
        return subjectKeyIdentifier;
    }

    /**
     * Get the identifier of the CA's public key in the certificate.
     */
    public String getAuthKeyIdentifier() {
        return authKeyIdentifier;
    }

    /**
     * Get netscape type.
     */
    public String getNetscapeType() {
        return netscapeType;
    }
}
