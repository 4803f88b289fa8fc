package cn.eltevia.vplayer.model.entity;

public class MsgUtils {

    /**
     * The server answers error_code 0 on success.
     */
    public static boolean isSuccess(int errorCode) {
        return errorCode == 0;
    }
}
