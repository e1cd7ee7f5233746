/*
 * Checks FileUtils against a real file in a JUnit temporary folder: the name helper and four
 * readers must return the same UTF-8 bytes. On a missing path every reader returns null except
 * file2byte, which throws.
 */
package com.quatelor.pojo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FileUtils: 文件名与读取
 */
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsAFileEachWay() throws Exception {
        // The non-ASCII file name shows that getRealName keeps multibyte characters when it takes
        // the name from a full path.
        File file = folder.newFile("数据.txt");
        byte[] content = "内容 abc".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        assertEquals("数据.txt", FileUtils.getRealName(file.getPath()));
        assertEquals("", FileUtils.getRealName(null));
        assertArrayEquals(content, FileUtils.read(file.getPath()));
        assertArrayEquals(content, FileUtils.read(file));
        assertArrayEquals(content, FileUtils.read2(file.getPath()));
        assertArrayEquals(content, FileUtils.file2byte(file.getPath()));
    }

    /**
     * The expected RuntimeException has to come from file2byte on the last line, because the null
     * checks before it are meant to pass first.
     */
    @Test(expected = RuntimeException.class)
    public void missingFilesGiveNothingOrFail() {
        String missing = new File(folder.getRoot(), "none").getPath();
        assertNull(FileUtils.read(""));
        assertNull(FileUtils.read(missing));
        assertNull(FileUtils.read(new File(missing)));
        assertNull(FileUtils.read2(missing));
        FileUtils.file2byte(missing);
    }
}
