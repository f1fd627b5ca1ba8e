/*
 * Holds an access key id and secret as an immutable pair, read by LogRecordHelper when it builds
 * the producer config.
 */
package app.logging.config;

public class AccessCredentials {
    private String accessKeyId;
    private String accessKeySecret;

    public AccessCredentials(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }
}
