/*
 * Wraps a natively held X.509 certificate handle and its parsed info, and offers trust-list
 * management, export, chain verification, expiry checks and online OCSP checking. Trusted
 * certificates are stored as PEM files in an app-private directory. The static helpers read and
 * delete those files from Java, while instance methods add and match certificates through native
 * calls. Every native call is guarded by isValid and runs while holding CPDFSignature.lockObj, so
 * certificate work is serialized with any other code that locks that object. verifyGetChain first
 * makes sure a PEM copy of the certificate exists on disk and keeps its path for later calls.
 */
package com.bririzo.core.signature;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CPDFX509 {

    /**
     * Subdirectory of the app's files directory that holds one PEM file per trusted certificate;
     * both the static Java helpers and the native add and check calls use it.
     */
    private static final String trustCertificateDir = "trust_certificate";

    public static final String exportCertificateDir = "certificate";

    /**
     * Native handle; zero means there is no underlying certificate, so isValid returns false and
     * each native-backed method returns its fallback value instead of calling native code.
     */
    private long psox509Ptr;

    private CPDFCertInfo certInfo;

    /**
     * Path of the PEM copy used by verifyGetChain; it is empty until the first call finds or
     * writes one, and later calls reuse it.
     */
    private String exportPath = "";

    public CPDFX509(long psox509Ptr, CPDFCertInfo certInfo) {
        this.psox509Ptr = psox509Ptr;
        this.certInfo = certInfo;
    }

    /**
     * Builds an absolute path under the app's internal files directory, ending with a slash so
     * callers can append a file name directly; for example "certificate" gives
     * "<files>/certificate/" and an empty name gives "<files>/". The directory is created if it
     * does not exist yet.
     */
    private static String getDirPath(Context context, String dirName) {
        String result;
        if(!TextUtils.isEmpty(dirName)) {
            result = "/" + dirName + "/";
        } else {
            result = "/";
        }
        String resultPath = context.getFilesDir().getAbsoluteFile() + result;
        File dir = new File(resultPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return resultPath;
    }

    /** Generate OCSP Request **/
    private byte[] getOCSPRequest(){
        synchronized (CPDFSignature.lockObj){
            // Returns null for an invalid handle; verifyOCSP treats a null or empty request as
            // failure.
            if(!isValid()){
                return null;
            }
            return nativeGetOCSPRequest(psox509Ptr);
        }
    }

    /**
     * Gets the list of current trusted certificates. Trusted certificates are automatically matched
     * when performing certificate chain validation.
     */
    public static List<X509Certificate> getTrustedCertificates(Context context) {
        String trustPath = getDirPath(context, trustCertificateDir);
        File rootDir = new File(trustPath);
        File[] list = rootDir.listFiles();
        List<X509Certificate> certificates = new ArrayList<>();
        // listFiles returns null when the directory cannot be listed, and in that case the result
        // is an empty list.
        if(list != null) {
            for(File file : list) {
                if(file == null) {
                    continue;
                }
                // A file that cannot be read or parsed as X.509 is skipped silently, so the list
                // holds only the certificates that parsed.
                try {
                    X509Certificate certificate = loadCertificateFromPem(file.getAbsolutePath());
                    certificates.add(certificate);
                } catch (Exception e) {
                }
            }
        }
        return certificates;
    }

    /**
     * Loads a trusted certificate from a PEM format file path.
     */
    private static X509Certificate loadCertificateFromPem(String pemFilePath) throws Exception {
        StringBuilder pemContent = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(pemFilePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // 忽略 PEM 文件中的头部和尾部行
                if (!line.startsWith("-----")) {
                    pemContent.append(line);
                }
            }
        }
        // The body lines are joined with no separators before decoding; malformed Base64 throws
        // IllegalArgumentException, which both callers catch.
        byte[] decoded = Base64.decode(pemContent.toString(), Base64.DEFAULT);
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        return (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(decoded));
    }

    /**
     * Removes a certificate from the list of trusted certificates.
     */
    public static boolean removeTrustedCertificate(Context context, X509Certificate certificate) {
        // A null certificate returns false; any other certificate returns true whether or not a
        // file matched.
        if(certificate == null) {
            return false;
        }
        String trustPath = getDirPath(context, trustCertificateDir);
        File rootDir = new File(trustPath);
        File[] list = rootDir.listFiles();
        if(list != null) {
            for(File file : list) {
                if(file == null) {
                    continue;
                }
                try {
                    X509Certificate fileCertificate = loadCertificateFromPem(file.getAbsolutePath());
                    // Every matching file is deleted, so duplicate copies are all removed; files
                    // that fail to parse are skipped.
                    if(certificate.equals(fileCertificate)) {
                        file.delete();
                    }
                } catch (Exception e) {

                }
            }
        }
        return true;
    }

    /** Verify the digital signature during the OCSP process **/
    private boolean verifyOCSPResponse(byte[] ocspResponse){
        synchronized (CPDFSignature.lockObj){
            if(!isValid()){
                return false;
            }
            return nativeVerifyOCSPResponse(psox509Ptr, ocspResponse);
        }
    }

    /**
     * Add the certificate to the list of trusted certificates and return whether it was successful
     * or not. The trusted certificate will be automatically added to the trust list for chain validation.
     */
    public boolean addToTrustedCertificates(Context context){
        synchronized (CPDFSignature.lockObj){
            if(!isValid()){
                return false;
            }
            String trustPath = getDirPath(context, trustCertificateDir);
            // The file name is the current time in milliseconds followed by ".pem", written by
            // native code into the trust directory.
            return nativeAddToTrustedCertificates(psox509Ptr, trustPath, System.currentTimeMillis() + ".pem");
        }
    }

    /** Checks whether the current certificate belongs to a trusted certificate in the user-defined trust list. **/
    public boolean checkCertificateIsTrusted(Context context){
        synchronized (CPDFSignature.lockObj){
            if(!isValid()){
                return false;
            }
            String trustPath = getDirPath(context, trustCertificateDir);
            return nativeCheckCertificateIsTrusted(psox509Ptr, trustPath);
        }
    }

    /**
     * Exports the current certificate to the specified file path and returns if it was successful.
     */
    public boolean exportToFilePath(String filePath, CertFormatType certFormatType){
        synchronized (CPDFSignature.lockObj){
            if(!isValid()){
                return false;
            }
            // The enum's id is the format code passed to native code; UNKNOWN passes -1.
            return nativeExportToFilePath(psox509Ptr, filePath, certFormatType.id);
        }
    }

    /**
     * Return the constraints extension (CA value, the certificate path of the validity date, etc.).
     */
    public String getBasicConstraints(){
        synchronized (CPDFSignature.lockObj){
            if(!isValid()){
                return null;
            }
            return nativeGetBasicConstraints(psox509Ptr);
        }
    }

    public CPDFCertInfo getCertInfo(){
        return certInfo;
    }

    /**
     * Returns an empty string without calling native code when the handle is invalid or the path
     * is empty; verifyGetChain uses the same native call to look for an existing copy in the
     * export directory.
     */
    public String getCertPathInPath(String path){
        synchronized (CPDFSignature.lockObj){
            if(!isValid()){
                return "";
            }
            if(TextUtils.isEmpty(path)){
                return "";
            }
            return nativeGetCertPathInPath(psox509Ptr, path);
        }
    }

    public CPDFX509[] getChain(){
        synchronized (CPDFSignature.lockObj){
            if(!isValid()){
                return null;
            }
            // Returns null, not an empty array, for an invalid handle.
            return nativeGetChanin(psox509Ptr);
        }
    }

    public long getPsox509Ptr(){
        return psox509Ptr;
    }

    /** Check if the certificate has expired. **/
    public boolean isExpired(){
        synchronized (CPDFSignature.lockObj){
            // Missing certificate info counts as expired.
            if(certInfo == null) {
                return true;
            }
            String begin = certInfo.getValidDateBegin();
            String end = certInfo.getValidDateEnd();

            // If begin or end is null or the date format is not correct, return expired
            if(begin != null && end != null && begin.length() >= 15 && end.length() >= 15) {
                try {
                    int beginYear = Integer.parseInt(begin.substring(0, 4));
                    int beginMonth = Integer.parseInt(begin.substring(4, 6));
                    int beginDay = Integer.parseInt(begin.substring(6, 8));
                    int beginHour = Integer.parseInt(begin.substring(8, 10));
                    int beginMinute = Integer.parseInt(begin.substring(10, 12));
                    int beginSecond = Integer.parseInt(begin.substring(12, 14));

                    int endYear = Integer.parseInt(end.substring(0, 4));
                    int endMonth = Integer.parseInt(end.substring(4, 6));
                    int endDay = Integer.parseInt(end.substring(6, 8));
                    int endHour = Integer.parseInt(end.substring(8, 10));
                    int endMinute = Integer.parseInt(end.substring(10, 12));
                    int endSecond = Integer.parseInt(end.substring(12, 14));

                    long systemMillis = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();

                    // Calendar months are zero-based, so a month field of "01" becomes 0; the
                    // fields are taken in the device's default time zone.
                    calendar.set(beginYear, beginMonth - 1, beginDay, beginHour, beginMinute, beginSecond);
                    long validBegin = calendar.getTimeInMillis();

                    calendar.set(endYear, endMonth - 1, endDay, endHour, endMinute, endSecond);
                    long validEnd = calendar.getTimeInMillis();

                    // Any time outside the window counts as expired, so a certificate that is not
                    // yet valid also returns true.
                    return systemMillis < validBegin || systemMillis > validEnd;
                } catch (NumberFormatException ignore) {
                    // A non-digit character in any parsed field makes the certificate count as
                    // expired.
                    return true;
                }
            }
            return true;
        }
    }

    public boolean isValid() {
        return psox509Ptr != 0;
    }

    private native int nativeVerifyGetChain(long psoSignPtr, long psox509Ptr, String path);

    /**
     * Get Certificate Chain And Public Key Certificate digital signature verification.
     */
    public boolean verifyGetChain(Context context, CPDFSignature certificate){
        synchronized (CPDFSignature.lockObj){
            if(certificate == null || !certificate.isValid()){
                return false;
            }
            if(!isValid()){
                return false;
            }
            if(context == null){
                return false;
            }

            // Records whether this call exported a file; if no path can be found or created, this
            // false value is what the method returns.
            boolean exportCert = false;
            // Only the first successful call resolves the path; later calls skip the lookup and
            // the export.
            if(TextUtils.isEmpty(exportPath)){
                String exportCertDirPath = getDirPath(context, exportCertificateDir);
                // Reuses a copy already present in the export directory if native code finds one;
                // otherwise a new PEM file named after the current millisecond time is written.
                String path = nativeGetCertPathInPath(psox509Ptr, exportCertDirPath);
                if(TextUtils.isEmpty(path)){
                    String fileName = System.currentTimeMillis() + ".pem";
                    String destPath = exportCertDirPath + fileName;
                    // export certificate
                    exportCert = nativeExportToFilePath(psox509Ptr, destPath, CertFormatType.PEM.id);
                    if(exportCert){
                        exportPath = destPath;
                    }
                }else{
                    exportPath = path;
                }
            }

            if(TextUtils.isEmpty(exportPath)){
                // Reached only when the export failed, so the method returns false here.
                return exportCert;
            }

            // The native call returns an int, and only 1 counts as verified.
            return nativeVerifyGetChain(certificate.getSignaturePtr(), psox509Ptr, exportPath) == 1;
        }
    }

    /**
     * Perform online validation of the certificate via OCSP: take the OCSP access url from the
     * certificate info, post the OCSP request to it and verify the returned OCSP response.
     */
    public boolean verifyOCSP() {
        synchronized (CPDFSignature.lockObj){
            // getOCSPRequest and verifyOCSPResponse lock the same object again, which Java
            // monitors allow for the thread that already holds it; the lock stays held for the
            // whole network exchange.
            byte[] ocspRequest = getOCSPRequest();
            if (ocspRequest == null || ocspRequest.length == 0){
                return false;
            }
            if (certInfo == null) {
                return false;
            }
            String[] ocspURLs = certInfo.getOcspURL();
            if (ocspURLs == null || ocspURLs.length == 0){
                return false;
            }
            HttpURLConnection connection = null;
            try {
                // Only the first responder URL is tried.
                URL url = new URL(ocspURLs[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Limits for connecting and for each read, so a responder that never answers
                // cannot hold the lock indefinitely.
                connection.setConnectTimeout(60 * 1000);
                connection.setReadTimeout(60 * 1000);
                connection.setRequestProperty("Content-Type", "application/ocsp-request");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                wr.write(ocspRequest);
                wr.flush();
                wr.close();

                // The OCSP response is binary, so read it as raw bytes
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    response.write(buffer, 0, read);
                }
                in.close();
                connection.disconnect();
                byte[] ocspResponse = response.toByteArray();

                // verifyOCSPResponse checks isValid again, so a zero handle returns false here as
                // well.
                return verifyOCSPResponse(ocspResponse);
            }catch (Exception e){

            }finally {
                // Also releases the connection when an exception is thrown before the explicit
                // disconnect above.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return false;
        }
    }

    private native byte[] nativeGetOCSPRequest(long pasox509Ptr);

    private native boolean nativeVerifyOCSPResponse(long pasox509Ptr, byte[] resByte);

    private native String nativeGetCertPathInPath(long pasox509Ptr, String path);

    private native boolean nativeExportToFilePath(long pasox509Ptr, String destPath, int formatType);

    private native boolean nativeAddToTrustedCertificates(long pasox509Ptr, String trustPath, String fileName);

    private native boolean nativeCheckCertificateIsTrusted(long pasox509Ptr, String trustPath);

    private native CPDFX509[] nativeGetChanin(long pasox509Ptr);

    private native String nativeGetBasicConstraints(long pasox509Ptr);

    public enum CertFormatType{
        UNKNOWN(-1),
        ASN1(0),
        PEM(1);

        int id;

        CertFormatType(int id){
            this.id = id;
        }

        /**
         * Reverse lookup of a native format code; any id with no match maps to UNKNOWN instead of
         * throwing. This overloads the built-in valueOf(String) and does not replace it.
         */
        public static CertFormatType valueOf(int type){
            for(CertFormatType value : CertFormatType.values()){
                if(value.id == type){
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

}
