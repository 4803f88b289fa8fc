/*
 * Response holder with an error code and a list of code/count pairs, which getComboPaticipants
 * turns into a map from code to count.
 */
package cn.eltevia.runner.model;

import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.Map;

public class ComboPaticipantsModel {

    private int error_code;
    private List<RetEntity> ret;

    public int getError_code() {
        return error_code;
    }

    private List<RetEntity> getRet() {
        return ret;
    }

    /**
     * Builds a new ArrayMap on each call. A repeated code keeps the count of its last entry, and a
     * null ret list throws NullPointerException.
     */
    public Map<String, Integer> getComboPaticipants() {
        Map<String, Integer> map = new ArrayMap<>();
        for (RetEntity entity : ret) {
            map.put(entity.getCode(), entity.getCount());
        }
        return map;
    }

    public static class RetEntity {

        private String code;
        private int count;

        public int getCount() {
            return count;
        }

        public String getCode() {
            return code;
        }
    }
}
