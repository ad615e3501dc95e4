package test;

public final class ConnectionPoolFactory extends FactoryBase implements Factory {
    public final ConnectionConfig config;
    public final int connectTimeout;
    public final int readTimeout;
    public final int maxRetries;
    public final int poolSize;
    public final int maxIdle;
    public final boolean useTls;
    public final boolean verifyHost;
    public final DeleteCallback options;

    @Override
    public final Object create(Object pool, Object address, Object user) {
        Pool poolObj = (Pool) pool;
        Address addressObj = (Address) address;
        ConnectionUser connectionUser = (ConnectionUser) user;
        Checks.requireNonNull("pool", poolObj);
        Checks.requireNonNull("address", addressObj);
        Checks.requireNonNull("user", connectionUser);
        return new Connection(new DialogAction2(29,
                new ConnectionSpec( config,
                        poolObj,
                        connectTimeout,
                        readTimeout,
                        maxRetries,
                        poolSize,
                        maxIdle,
                        useTls,
                        verifyHost,
                        addressObj,
                         options,
                        connectionUser)
        ), config);
    }

    public ConnectionPoolFactory(ConnectionConfig config, int connectTimeout, int readTimeout, int maxRetries, int poolSize, int maxIdle, boolean useTls, boolean verifyHost, DeleteCallback options) {
        super(3);
        this.config = config;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.maxRetries = maxRetries;
        this.poolSize = poolSize;
        this.maxIdle = maxIdle;
        this.useTls = useTls;
        this.verifyHost = verifyHost;
        this.options = options;
    }
}
