// Stand-in for Vungle's database helper (the Vungle SDK can't be had here): only its exception.
package com.vungle.warren.persistence;

public class DatabaseHelper {
    public static class DBException extends Exception {
        public DBException(String message) {
            super(message);
        }
    }
}
