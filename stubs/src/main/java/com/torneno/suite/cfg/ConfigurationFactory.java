// Stand-in for the platform's configuration factory.
package com.torneno.suite.cfg;

public final class ConfigurationFactory {
    private ConfigurationFactory() {
    }

    public static <T> T getConfiguration(Class<T> configurationClass) {
        try {
            return configurationClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
