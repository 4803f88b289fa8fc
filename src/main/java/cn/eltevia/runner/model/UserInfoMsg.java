/*
 * Carries a user's profile as an error code plus a nested ret entity, and also acts as a builder.
 * age, gender, height and weight each create the entity on first use and return this for chaining.
 * The outer getters guard against a missing entity by returning null for strings and 0 for ints.
 */
package cn.eltevia.runner.model;

public class UserInfoMsg implements IMsg {

    private int errorCode;

    private RetEntity ret;

    /**
     * Replaces any existing entity with an empty one, discarding fields already set. The setters
     * call it only when ret is null, so chained setters keep each other's values.
     */
    public UserInfoMsg build() {
        ret = new RetEntity();
        return this;
    }

    /**
     * Example: new UserInfoMsg().age(30).gender(1) builds one entity with age 30, gender 1 and all
     * strings null. errorCode stays 0, so isSuccess returns true.
     */
    public UserInfoMsg age(int age) {
        if (ret == null) build();
        ret.age = age;
        return this;
    }

    public UserInfoMsg gender(int gender) {
        if (ret == null) build();
        ret.gender = gender;
        return this;
    }

    public UserInfoMsg height(String height) {
        if (ret == null) build();
        ret.height = height;
        return this;
    }

    public UserInfoMsg weight(String weight) {
        if (ret == null) build();
        ret.weight = weight;
        return this;
    }

    public static class RetEntity {
        private String phone;
        private String nickname;
        private int age;
        private int gender;
        private String weight;
        private String avatar;
        private String height;

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWeight() {
            return weight;
        }

    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public String getPhone() {
        return ret != null ? ret.getPhone() : null;
    }

    public String getAvatar() {
        return ret != null ? ret.getAvatar() : null;
    }

    /**
     * Returns 0 both when no entity exists and when the entity holds 0, so a caller cannot tell
     * the two cases apart.
     */
    public int getGender() {
        return ret != null ? ret.getGender() : 0;
    }

    public int getAge() {
        return ret != null ? ret.getAge() : 0;
    }

    public String getHeight() {
        return ret != null ? ret.getHeight() : null;
    }

    public String getNickname() {
        return ret != null ? ret.getNickname() : null;
    }

    public String getWeight() {
        return ret != null ? ret.getWeight() : null;
    }
}
