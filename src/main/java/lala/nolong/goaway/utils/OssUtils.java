/*
 * Sends local images and files to the storage endpoint as signed PUT requests and returns the
 * stored object's URL, or "" on any failure. Callers read an image with imageBytes and pass the
 * bytes to UploadFile, or pass a path to UploadFileElse. Both build a unique object name with
 * objectName and then call put, which signs the request and sends it on one shared client. Every
 * call blocks until the server answers or a timeout passes.
 */
package lala.nolong.goaway.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lala.nolong.goaway.urlutils.RequestUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous uploads to the storage endpoint, with the temporary credentials from
 * RequestUrl.UPLOAD_KEY. Run them off the main thread.
 * <p>
 * Request: PUT ENDPOINT + bucket + "/" + objectName, body = the file's bytes, with the headers
 * Content-Type, Date (RFC 1123, GMT), x-oss-security-token = securityToken and
 * Authorization = "OSS " + accessKeyId + ":" + base64(HMAC-SHA1(accessKeySecret, stringToSign)),
 * stringToSign = "PUT\n" + "\n" + contentType + "\n" + date + "\n"
 * + "x-oss-security-token:" + securityToken + "\n" + "/" + bucket + "/" + objectName.
 * A 2xx answer means stored; the object is then readable with GET at the same URL.
 */
public class OssUtils {

    /**
     * Uploads use the app server's base URL; the bucket and object name are appended to it for
     * each request.
     */
    public static final String ENDPOINT = RequestUrl.BASE_URL + "oss/";

    /**
     * A single client serves every upload, so its connection pool is reused. A transfer fails only
     * after 120 s without progress on a read or write.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build();

    /** The bytes of a local image file, or null when it can't be read. */
    public static byte[] imageBytes(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized from the file's length when the file is opened, so the whole file
            // is held in memory at once.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked for, so the loop keeps going until the array
            // is full. If the stream ends early, off stays short and the check below returns null.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return off == data.length ? data : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Uploads JPEG bytes under the prefix objectKey; returns the object's URL, or "" on failure. */
    public static String UploadFile(Context context, String bucket, String accessKeyId, String accessKeySecret,
                                    String securityToken, String objectKey, byte[] data) {
        // Null data, such as a failed imageBytes result, returns "" without any network call.
        if (data == null) {
            return "";
        }
        String contentType = "image/jpeg";
        // The object always gets ".jpg" and image/jpeg, whatever the bytes are.
        return put(bucket, accessKeyId, accessKeySecret, securityToken, objectName(objectKey, ".jpg"),
                contentType, RequestBody.create(MediaType.parse(contentType), data));
    }

    /** Uploads a local file (e.g. the video) under the prefix objectKey; returns its URL, or "" on failure. */
    public static String UploadFileElse(Context context, String bucket, String accessKeyId, String accessKeySecret,
                                        String securityToken, String objectKey, String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return "";
        }
        int dot = filePath.lastIndexOf('.');
        // The extension counts only when the last dot comes after the last slash. For example
        // "/x/v.MP4" gives ".MP4", while "/a.b/video" gives "".
        String ext = dot > filePath.lastIndexOf('/') ? filePath.substring(dot) : "";
        // The guess is made from the file name alone and is null for unknown extensions. In that
        // case ".mp4" in any case maps to video/mp4 and everything else to a generic binary type.
        String contentType = URLConnection.guessContentTypeFromName(filePath);
        if (contentType == null) {
            contentType = ".mp4".equalsIgnoreCase(ext) ? "video/mp4" : "application/octet-stream";
        }
        return put(bucket, accessKeyId, accessKeySecret, securityToken, objectName(objectKey, ext),
                contentType, RequestBody.create(MediaType.parse(contentType), new File(filePath)));
    }

    /** The prefix with unsafe characters replaced by "_", made unique with a random id. */
    private static String objectName(String prefix, String ext) {
        // Characters outside letters, digits, "/", ".", "_" and "-" become "_", so "user
        // 12/face#1" becomes "user_12/face_1". A null prefix becomes "", which leaves the name
        // starting with "_".
        String safe = prefix == null ? "" : prefix.replaceAll("[^A-Za-z0-9/._-]", "_");
        // The random id is 32 hex characters because its dashes are removed, so two uploads with
        // the same prefix never share a name.
        return safe + "_" + UUID.randomUUID().toString().replace("-", "") + ext;
    }

    private static String put(String bucket, String accessKeyId, String accessKeySecret, String securityToken,
                              String objectName, String contentType, RequestBody body) {
        // If any credential is missing, the method returns "" before signing, and no request is
        // sent.
        if (bucket == null || accessKeyId == null || accessKeySecret == null || securityToken == null) {
            return "";
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps day and month names in English whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // The date and content type here are the same strings the request carries in its Date
        // header and body type, so the signed text matches what is sent.
        String stringToSign = "PUT\n\n" + contentType + "\n" + date + "\n"
                + "x-oss-security-token:" + securityToken + "\n/" + bucket + "/" + objectName;
        String url = ENDPOINT + bucket + "/" + objectName;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(Charset.forName("UTF-8")), "HmacSHA1"));
            // NO_WRAP keeps the Base64 signature on one line; the default flags would add a line
            // break inside the header value.
            String signature = Base64.encodeToString(mac.doFinal(stringToSign.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
            Request request = new Request.Builder()
                    .url(url)
                    .put(body)
                    .header("Date", date)
                    .header("x-oss-security-token", securityToken)
                    .header("Authorization", "OSS " + accessKeyId + ":" + signature)
                    .build();
            // Closing the response releases its connection. Any 2xx status returns the object URL
            // and anything else returns "".
            try (Response response = client.newCall(request).execute()) {
                return response.isSuccessful() ? url : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
