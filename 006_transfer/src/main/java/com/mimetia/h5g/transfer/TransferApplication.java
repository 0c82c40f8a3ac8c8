/*
 * Boots the Spring application, scanning this package and its subpackages for the beans beneath
 * it.
 */
package com.mimetia.h5g.transfer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TransferApplication {

    public static void main(String[] args) {
        SpringApplication.run(TransferApplication.class, args);
    }

}
