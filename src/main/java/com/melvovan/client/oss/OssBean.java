/*
 * Holds the reply of the upload-authorization request, which fastjson fills by matching JSON keys
 * to these field names. The reply has a status string and a data block. The data block carries
 * temporary credentials, the endpoint and bucket, path prefixes, and the callback settings that
 * each upload passes on.
 */
package com.melvovan.client.oss;

import java.io.Serializable;

public class OssBean implements Serializable {
    public String status;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String access_id;
        public String access_secret;
        public String security_token;
        public String endpoint;
        public String internal_endpoint;
        public String region_id;
        public Integer expires_in;
        public String sts_endpoint_region_id;
        public String bucket;
        public String cdn_domain;
        /**
         * Only resources is read when an object key is built, and it is joined directly in front
         * of a random UUID.
         */
        public PathBean path;
        public CallbackBean callback;

        public static class PathBean implements Serializable {
            public String images;
            public String videos;
            public String audios;
            public String resources;
        }

        /**
         * All three fields are copied unchanged into the callback parameters of every upload.
         */
        public static class CallbackBean implements Serializable {
            public String callbackUrl;
            public String callbackBodyType;
            public String callbackBody;
        }


    }
}
