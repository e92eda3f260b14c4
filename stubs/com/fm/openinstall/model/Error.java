// Stand-in for OpenInstall's Error (com.fm.openinstall.model): why a lookup failed. The stand-in never fails.
package com.fm.openinstall.model;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
