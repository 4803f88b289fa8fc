package cn.eltevia.vplayer.model.player;

/**
 * A motion as the players see it: its code, its name, its video's url and the local file it is
 * kept in.
 */
public class BasePlayerMotion {
    private String code;
    private String name;
    private String videoUrl;
    private String videoPath;

    public BasePlayerMotion(String code, String name, String videoUrl, String videoPath) {
        this.code = code;
        this.name = name;
        this.videoUrl = videoUrl;
        this.videoPath = videoPath;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
