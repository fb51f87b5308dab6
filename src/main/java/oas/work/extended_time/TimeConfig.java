/*
 * Stores one day length as the whole contents of config/extended_time.txt, relative to the working
 * directory, so it survives a restart and load can read it back. save creates the folder before
 * writing and only logs an IOException, so after a failed write the old file stays and the caller
 * carries on without knowing.
 */
package oas.work.extended_time;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;

public class TimeConfig {
    private static final Logger LOGGER = LogUtils.getLogger();
    // 서버의 config 폴더에 분 단위 하루 길이를 저장
    private static final Path CONFIG_FILE = Path.of("config", "extended_time.txt");

    public static void save(double minutes) {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, Double.toString(minutes));
        } catch (IOException e) {
            LOGGER.error("[ExtendedTime] Failed to save config: {}", e.toString());
        }
    }

    // 저장된 값이 없거나 읽을 수 없으면 -1 (바닐라)
    public static double load() {
        try {
            return Double.parseDouble(Files.readString(CONFIG_FILE).trim());
        } catch (IOException | NumberFormatException e) {
            return -1.0;
        }
    }
}
