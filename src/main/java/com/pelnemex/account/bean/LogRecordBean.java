/*
 * Plain data holder for one log record: an event id plus a list of content entries, each an id and
 * value string pair held by the nested LogContentBean. Nothing here validates or copies values, so
 * the list stays null until setLog_content is called and may hold whatever entries the caller
 * passes.
 */
package com.pelnemex.account.bean;

import java.util.List;

public class LogRecordBean {

    private List<LogContentBean> log_content;
    private String log_event_id;

    public List<LogContentBean> getLog_content() {
        return log_content;
    }

    public String getLog_event_id() {
        return log_event_id;
    }

    public void setLog_content(List<LogContentBean> log_content) {
        this.log_content = log_content;
    }

    public void setLog_event_id(String log_event_id) {
        this.log_event_id = log_event_id;
    }

    public static class LogContentBean {

        private String log_content_id;
        private String log_content_value;

        /**
         * The only constructor requires both strings, so every entry starts with an id and a
         * value, either of which may still be null.
         */
        public LogContentBean(String log_content_id, String log_content_value) {
            this.log_content_id = log_content_id;
            this.log_content_value = log_content_value;
        }

        public String getLog_content_id() {
            return log_content_id;
        }

        public String getLog_content_value() {
            return log_content_value;
        }

        public void setLog_content_id(String log_content_id) {
            this.log_content_id = log_content_id;
        }

        public void setLog_content_value(String log_content_value) {
            this.log_content_value = log_content_value;
        }
    }
}
