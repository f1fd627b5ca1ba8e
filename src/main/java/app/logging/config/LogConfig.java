/*
 * Holds the endpoint, project and log store for the producer, plus an optional topic and tag.
 * Topic and tag stay null with the three-argument constructor, and LogRecordHelper applies them
 * only when they are non-empty.
 */
package app.logging.config;

public class LogConfig {
    private String logStore;
    private String endpoint;
    private String project;

    private String tag;
    private String topic;

    public String getEndpoint() {
        return endpoint;
    }

    public String getLogStore() {
        return logStore;
    }

    public String getProject() {
        return project;
    }


    public String getTag() {
        return tag;
    }

    public String getTopic() {
        return topic;
    }

    public LogConfig(String endpoint,String project, String logStore) {
        this.endpoint = endpoint;
        this.project = project;
        this.logStore = logStore;

    }

    /**
     * The parameter order is topic then tag, the reverse of the assignment order below.
     */
    public LogConfig(String endpoint,String project, String logStore,String topic,String tag) {
        this.endpoint = endpoint;
        this.project = project;
        this.logStore = logStore;
        this.tag=tag;
        this.topic=topic;

    }
}
