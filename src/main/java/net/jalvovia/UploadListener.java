package net.jalvovia;

public interface UploadListener {
}
