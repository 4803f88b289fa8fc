package cn.eltevia.vplayer.ui.view;

/**
 * What the player is doing: 1 training, where each video plays once, or 3 previewing, where the
 * shown motion's video loops.
 */
public class PlayerStatus {
    public static final int TRAINING = 1;
    public static final int PREVIEW = 3;

    private static int sStatus = TRAINING;

    public static void setStatus(int status) {
        sStatus = status;
    }

    public static int getStatus() {
        return sStatus;
    }
}
