/*
 * Carries one push's title and message; either is null when the push had no such extra.
 */
package com.hc.friendtrack.event;

/** A pushed message (title, message), posted on EventBus by the push receiver. */
public class AddFriendEvent {
    private String title;
    private String message;

    public AddFriendEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
