package cn.eltevia.vplayer.model.player;

/**
 * A motion as the players see it: its code, its video's url and the local file it is kept in.
 */
public class BasePlayerMotion {
    private String code;
    private String videoUrl;
    private String videoPath;

    public BasePlayerMotion(String code, String videoUrl, String videoPath) {
        this.code = code;
        this.videoUrl = videoUrl;
        this.videoPath = videoPath;
    }

    public String getCode() {
        return code;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
