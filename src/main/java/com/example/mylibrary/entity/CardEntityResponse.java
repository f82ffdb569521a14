/*
 * Gson model of the upload-credentials reply. Parse it into UploadKeys, then read response.cont
 * for the bucket and its temporary keys. The outer class only groups these types, and every field
 * is public and read directly.
 */
package com.example.mylibrary.entity;

/** Upload credentials reply, read through public fields. */
public class CardEntityResponse {

    public static class UploadKeys {
        public int code;
        public String msg;
        public ResponseBean response;
    }

    public static class ResponseBean {
        public ContBean cont;
    }

    public static class ContBean {
        public String bucket;
        public Credentials credentials;
    }

    /** Temporary keys for the storage endpoint. */
    public static class Credentials {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
    }
}
