// Stand-in for Minecraft 1.20.4's PlayerEntity, which can't be had here: it keeps the chat it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<String> chat = new ArrayList<>();

    public class_1657() {
        eyeHeight = 1.62;
    }

    public void method_43496(class_2561 message) {
        chat.add(message.toString());
    }
}
