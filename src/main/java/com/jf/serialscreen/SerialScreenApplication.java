/*
 * Starts the Spring Boot application; ServletComponentScan also registers classes in these
 * packages that are annotated as servlet filters, servlets or listeners.
 */
package com.jf.serialscreen;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;

@SpringBootApplication
@ServletComponentScan
public class SerialScreenApplication {

    public static void main(String[] args) {
        SpringApplication.run(SerialScreenApplication.class, args);
    }
}
