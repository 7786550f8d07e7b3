// Stand-in for Getui's GTNotificationMessage (com.igexin.sdk.message, library not served). The app
// only passes it on; this stand-in pushes no notification messages.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
