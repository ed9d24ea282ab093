// Stand-in for the platform's Spring configuration: nothing here gives the hierarchy navigator a bean.
package com.torneno.common.crypto;

import org.springframework.context.annotation.Configuration;

@Configuration
public class CryptoSpringConfig {
}
