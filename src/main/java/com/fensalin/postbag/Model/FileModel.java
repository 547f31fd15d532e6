package com.fensalin.postbag.Model;

/**
 * One earlier share: the file's path, its modification time in milliseconds and its length.
 */
public class FileModel {
    String filePath;
    long modiDate;
    long fileLenght;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getModiDate() {
        return modiDate;
    }

    public void setModiDate(long modiDate) {
        this.modiDate = modiDate;
    }

    public void setFileLenght(long fileLenght) {
        this.fileLenght = fileLenght;
    }
}
