/*
 * Message holding app info, device info, a session-enabled flag and a session id, with field
 * presence kept in bitField0 and one shared default instance registered when the class loads.
 * dispatchMethod answers numbered runtime requests after shifting the code down by one: 1 gives
 * the byte 1, 3 the message info, 4 a new empty instance, 5 a builder and 6 the default, while 2
 * and any other code give null.
 */
package analytics;

public final class SessionConfig extends GeneratedMessage implements
        MessageOrBuilder {
    private static final SessionConfig DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 app info, 2 device info, 4 session count, 8 session id; only setSessionId
     * sets one here.
     */
    private int bitField0;

    private AppInfo appInfo;

    private DeviceInfo deviceInfo;
    private boolean sessionEnabled;
    private String sessionId = "";

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object objs[] = new Object[] { "", "", "", "", ""};
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",

                        objs);

            case 3:
                return new SessionConfig();
            case 4:
                return new ProtoBuilder(0);

            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final DeviceInfo getDeviceInfo() {
        // Never returns null; an unset field yields DeviceInfo's default instance.
        return (deviceInfo == null) ? DeviceInfo.defaultInstance() : deviceInfo;
    }

    public final AppInfo getAppInfo() {
        return (appInfo == null) ? AppInfo.getDefaultInstance() : appInfo;
    }

    public static SessionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new SessionConfig();
        GeneratedMessage.registerDefaultInstance(SessionConfig.class, DEFAULT_INSTANCE);
    }

    public static SessionConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setSessionId(SessionConfig config, String id) {
        // Bit 8 is set before storing, so hasSessionId reports true after any call, even with an
        // empty id.
        config.bitField0 |= 8;
        config.sessionId = id;
    }

    public final boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public final boolean hasSessionCount() {
        return (bitField0 & 4) != 0;
    }

    public final boolean hasDeviceInfo() {
        return (bitField0 & 2) != 0;
    }

    public final boolean hasSessionId() {
        return (bitField0 & 8) != 0;
    }

    public final boolean hasAppInfo() {
        return (bitField0 & 1) != 0;
    }

    public final String getSessionId() {
        return sessionId;
    }

}
