/*
 * Protocol buffer message holding a name, a revision, metadata and three booleans, with the bit
 * mask zzb recording which fields are set. The static block creates one default instance and
 * registers it with ProtoMessage. newBuilder and handleOperation produce builders, fresh messages
 * and the parser from that instance.
 */
package unnamed;

public final class ConfigProto extends ProtoMessage {
    private static final ConfigProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int zzb;
    private int zze;
    private ConfigMetadata zzg;
    private boolean zzh;
    private boolean zzi;
    private boolean zzj;
    private String zzf = "";

    static {
        ConfigProto configProto = new ConfigProto();
        DEFAULT_INSTANCE = configProto;
        ProtoMessage.registerDefaultInstance(ConfigProto.class, configProto);
    }

    public static ConfigProtoBuilder newBuilder() {
        return (ConfigProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setName(String name) {
        // Bit 2 of zzb marks the name as set; hasRevision reads bit 1 and hasMetadata reads bit
        // 32.
        this.zzb |= 2;
        this.zzf = name;
    }

    public final boolean getActive() {
        return this.zzh;
    }

    public final ConfigMetadata getMetadata() {
        ConfigMetadata metadata = this.zzg;
        // An unset metadata reads as the ConfigMetadata default instance, never as null.
        return metadata == null ? ConfigMetadata.getDefaultInstance() : metadata;
    }

    public final boolean getEnabled() {
        return this.zzi;
    }

    public final boolean getFlagged() {
        return this.zzj;
    }

    public final String getName() {
        return this.zzf;
    }

    public final int getRevision() {
        return this.zze;
    }

    public final boolean hasMetadata() {
        return (this.zzb & 32) != 0;
    }

    public final boolean hasRevision() {
        return (this.zzb & 1) != 0;
    }

    @Override
    public final Object handleOperation(int i) {
        // The code is shifted down by one. 1 returns the byte 1, 3 the schema, 4 a new message, 5
        // a builder, 6 the default instance and 7 the parser. 2 and any other value reach throw
        // null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ConfigProto();
            case 4:
                return new ConfigProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile field is read again inside the lock, so
                // racing threads store only one parser.
                if (parser == null) {
                    synchronized (ConfigProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
