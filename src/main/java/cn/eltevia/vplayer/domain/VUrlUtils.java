/*
 * Builds the four request URLs used by VPlayerFetcher. Each one appends a path template to a
 * shared base URL and fills the placeholders with String.format in the order app, uid, pc, then
 * the remaining values.
 */
package cn.eltevia.vplayer.domain;

public class VUrlUtils {

    private static final boolean DEBUG = true;
    /**
     * Must be set through setBaseUrl before any format call; otherwise the concatenation puts the
     * text null in front of the path.
     */
    private static String BASE_URL = null;
    private static String CHECK_AGENDA = "/combo/checkagenda?app=%s&uid=%s&pc=%s&sport_level=%s";
    private static String GET_AGENDA = "/combo/getagenda?app=%s&uid=%s&pc=%s&sport_level=%s&codelist=%s";
    private static String CHECK_COMBO = "/combo/checkcombo?app=%s&uid=%s&pc=%s&data=%s";
    private static String GET_COMBO = "/combo/getcombo?app=%s&uid=%s&pc=%s&codelist=%s";

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    /**
     * The int sport level fills a %s placeholder, which String.format prints as its decimal value.
     */
    public static String formatCheckAgendaUrl(String appId, String uid, String pc, int sportLevel) {
        return String.format(BASE_URL + CHECK_AGENDA, appId, uid, pc, sportLevel);
    }

    public static String formatGetAgendaUrl(String appId, String uid, String pc, int sportLevel, String agendaCodeNameList) {
        return String.format(BASE_URL + GET_AGENDA, appId, uid, pc, sportLevel, agendaCodeNameList);
    }

    /**
     * The JSON string goes into the data parameter as given.
     */
    public static String formatCheckComboUrl(String appId, String uid, String pc, String json) {
        return String.format(BASE_URL + CHECK_COMBO, appId, uid, pc, json);
    }

    public static String formatGetComboUrl(String appId, String uid, String pc, String comboCodeList) {
        return String.format(BASE_URL + GET_COMBO, appId, uid, pc, comboCodeList);
    }
}
