/*
 * Holds a list of slogan entries, each a content string paired with a reference string; with no
 * setters, values stay null until filled elsewhere.
 */
package cn.eltevia.runner.model;

import java.util.List;

public class SloganModel {

    private List<SloganEntity> ret;

    public List<SloganEntity> getRet() {
        return ret;
    }

    public static class SloganEntity {

        private String content;
        private String reference;

        public String getContent() {
            return content;
        }

        public String getReference() {
            return reference;
        }
    }
}
