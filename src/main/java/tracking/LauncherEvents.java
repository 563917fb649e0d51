/*
 * Names the tracking events recorded while the launcher loads: app start, frame start, socket
 * start and connection, login start and success, and game start. It also names an empty event and
 * a step event.
 */
package tracking;

/**
 * 加载Launcher相关埋点
 * 加载阶段在事件名增加launcher
 */
public class LauncherEvents {
    public static final String APP_START = "user_launcher_app_start";

    public static final String FRAME_START = "user_launcher_frame_start";

    public static final String FRAME_SOCKET_START = "user_launcher_frame_socket_start";


    public static final String FRAME_SOCKET_CONNECTED = "user_launcher_frame_socket_connected";

    public static final String FRAME_LOGIN_START = "user_launcher_frame_login_start";

    public static final String FRAME_LOGIN_SUCCEED = "user_launcher_frame_login_succeed";

    public static final String APP_GAME_START = "user_launcher_app_game_start";


    /**
     * 空事件
     */
    public static final String EMPTY_EVENT = "";


    /**
     * 加载step
     */
    public static final String STEP = "user_launcher_step";

}
