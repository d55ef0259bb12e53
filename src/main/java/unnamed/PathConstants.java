/*
 * Holds constants that implementing or importing classes read directly: string keys built by
 * ResourceKeys.decode, the platform file separator, and nested groups of small int codes. No
 * methods run here, so the only behaviour is class initialization. The string fields are computed
 * when the interface that declares them is first initialized. The int fields are compile-time
 * constants that are copied into the classes that use them. Each nested interface is implicitly
 * public and static and initializes on its own. Reading Group1.KEY_1 therefore runs the decode
 * calls of Group1 only, not those of PathConstants.
 */
package unnamed;

import java.io.File;

public interface PathConstants {

    /**
     * Each decode call runs once, when PathConstants is initialized. The result is not a constant
     * expression, so callers read it at run time rather than inlining it. If decode throws, the
     * failure surfaces as ExceptionInInitializerError on first use of this interface.
     */
    String KEY_1 = ResourceKeys.decode("");
    String KEY_2 = ResourceKeys.decode("");
    /**
     * Copies File.separator, which is "/" on Unix-like systems and "\\" on Windows, so path text
     * built with it matches the running platform.
     */
    String SEPARATOR = File.separator;

    /**
     * These names repeat the outer KEY_1 and KEY_2. Inside this interface the bare names mean its
     * own fields, so code elsewhere must qualify them, as Group1.KEY_1 versus PathConstants.KEY_1.
     */
    interface Group1 {
        String KEY_1 = ResourceKeys.decode("");
        String KEY_2 = ResourceKeys.decode("");
    }

    /**
     * Int fields in every group are compile-time constants, so changing a value needs the using
     * classes to be recompiled. Reading one never triggers initialization of its interface. The
     * literal forms are equal plain ints: 0b10 is 2 and 0x1 is 1, giving 2, 3, 1 here.
     */
    interface Group2 {
        int CODE_1 = 0b10;
        int CODE_2 = 3;
        int CODE_3 = 0x1;
    }

    /**
     * 0x03 is 3 and 0b1 is 1, so this group holds 5, 2, 4, 3, 9, 6, 1, all distinct.
     */
    interface Group3 {
        int CODE_1 = 5;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 9;
        int CODE_6 = 6;
        int CODE_7 = 0b1;
    }

    interface Group4 {
        int CODE_1 = 8;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 12;
        int CODE_6 = 9;
        int CODE_7 = 0x1;
    }

    interface Group5 {
        int CODE_1 = 5;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 12;
        int CODE_6 = 6;
        int CODE_7 = 0b1;
    }

    interface Group6 {
        int CODE_1 = 9;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 3;
        int CODE_5 = 8;
        int CODE_6 = 0xA;
        int CODE_7 = 0b1;
    }

    interface Group7 {
        int CODE_1 = 0b10;
        int CODE_2 = 4;
        int CODE_3 = 0x1;
    }

    interface Group8 {
        int CODE_1 = 9;
        int CODE_2 = 0b10;
        int CODE_3 = 0x08;
        int CODE_4 = 4;
        int CODE_5 = 0b1100;
        int CODE_6 = 1;
    }

    interface Group9 {
        /**
         * The annotation only raises a compiler warning where the field is used. The value -1 is
         * still inlined like any other constant.
         */
        @Deprecated
        int CODE_1 = -1;
        int CODE_2 = 0b10;
        int CODE_3 = 0x5;
        int CODE_4 = 0b1;
    }

    interface Group10 {
        int CODE_1 = 8;
        int CODE_2 = 0b10;
        int CODE_3 = 5;
        int CODE_4 = 4;
        int CODE_5 = 0xC;
        int CODE_6 = 9;
        int CODE_7 = 0x1;
    }

    interface Group11 {
        int CODE_1 = 6;
        int CODE_2 = 8;
        int CODE_3 = 0b1;
    }

    interface Group12 {
        int CODE_1 = 0b10;
        int CODE_2 = 4;
        int CODE_3 = 0x1;
    }

    interface Group13 {
        int CODE_1 = 5;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 7;
        int CODE_6 = 6;
        int CODE_7 = 0b1;
    }

    interface Group14 {
        String KEY_1 = ResourceKeys.decode("");
        String KEY_2 = ResourceKeys.decode("");
        String KEY_3 = ResourceKeys.decode("");
        String KEY_4 = ResourceKeys.decode("");
    }

    interface Group15 {
        String KEY_1 = ResourceKeys.decode("");
        String KEY_2 = ResourceKeys.decode("");
        String KEY_3 = ResourceKeys.decode("");
    }

    /**
     * Groups 16, 20, 21, 22 and 24 hold the same values (2, 4, 3, 1) under the same names, yet
     * remain separate types. Code must refer to the specific group it means.
     */
    interface Group16 {
        int CODE_1 = 0b10;
        int CODE_2 = 4;
        int CODE_3 = 0x03;
        int CODE_4 = 0b1;
    }

    /**
     * The only group that includes 0.
     */
    interface Group17 {
        int CODE_1 = 1;
        int CODE_2 = 0;
    }

    interface Group18 {
        int CODE_1 = 0x1;
    }

    interface Group19 {
        int CODE_1 = 0b1;
    }

    interface Group20 {
        int CODE_1 = 0b10;
        int CODE_2 = 4;
        int CODE_3 = 0x03;
        int CODE_4 = 0b1;
    }

    interface Group21 {
        int CODE_1 = 0b10;
        int CODE_2 = 4;
        int CODE_3 = 0x03;
        int CODE_4 = 1;
    }

    interface Group22 {
        int CODE_1 = 0b10;
        int CODE_2 = 4;
        int CODE_3 = 0x03;
        int CODE_4 = 1;
    }

    interface Group23 {
        int CODE_1 = 5;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 6;
        int CODE_6 = 0b1;
    }

    interface Group24 {
        int CODE_1 = 0b10;
        int CODE_2 = 4;
        int CODE_3 = 0x03;
        int CODE_4 = 1;
    }

    /**
     * 0xB is 11 and 0xA is 10. The ten codes are distinct and cover 1 to 11 except 8.
     */
    interface Group25 {
        int CODE_1 = 5;
        int CODE_2 = 0xB;
        int CODE_3 = 9;
        int CODE_4 = 2;
        int CODE_5 = 4;
        int CODE_6 = 3;
        int CODE_7 = 7;
        int CODE_8 = 6;
        int CODE_9 = 1;
        int CODE_10 = 0xA;
    }

    interface Group26 {
        int CODE_1 = 0b10;
        int CODE_2 = 3;
        int CODE_3 = 1;
    }

    interface Group27 {
        int CODE_1 = 5;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 6;
        int CODE_6 = 7;
        int CODE_7 = 1;
    }

    interface Group28 {
        int CODE_1 = 5;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 6;
        int CODE_6 = 0x01;
    }

    interface Group29 {
        int CODE_1 = 5;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 6;
        int CODE_6 = 1;
    }

    interface Group30 {
        int CODE_1 = 5;
        int CODE_2 = 0b10;
        int CODE_3 = 4;
        int CODE_4 = 0x03;
        int CODE_5 = 6;
        int CODE_6 = 0b1;
    }

    interface Group31 {
        int CODE_1 = 0b10;
        int CODE_2 = 3;
        int CODE_3 = 1;
    }

    interface Group32 {
        int CODE_1 = 0b10;
        int CODE_2 = 1;
    }

    interface Group33 {
        int CODE_1 = 5;
        int CODE_2 = 2;
        int CODE_3 = 4;
        int CODE_4 = 3;
        int CODE_5 = 1;
    }

    interface Group34 {
        @Deprecated
        int CODE_1 = 5;
        int CODE_2 = 0x9;
        int CODE_3 = 10;
        @Deprecated
        int CODE_4 = 7;
        int CODE_5 = 2;
        int CODE_6 = 4;
        @Deprecated
        int CODE_7 = 3;
        int CODE_8 = 6;
        int CODE_9 = 11;
        int CODE_10 = 5;
        int CODE_11 = 1;
        int CODE_12 = 8;
    }

    /**
     * 0xD is 13. The fourteen codes are distinct and span 2 to 15.
     */
    interface Group35 {
        int CODE_1 = 5;
        int CODE_2 = 11;
        int CODE_3 = 12;
        int CODE_4 = 8;
        int CODE_5 = 3;
        int CODE_6 = 14;
        int CODE_7 = 4;
        @Deprecated
        int CODE_8 = 9;
        int CODE_9 = 15;
        @Deprecated
        int CODE_10 = 7;
        int CODE_11 = 0xD;
        int CODE_12 = 6;
        int CODE_13 = 2;
        int CODE_14 = 10;
    }

    /**
     * The eighteen codes are distinct and range from 1, written 0x1, up to 27, with gaps such as 3
     * and 9 to 11.
     */
    interface Group36 {
        int CODE_1 = 6;
        int CODE_2 = 15;
        int CODE_3 = 16;
        int CODE_4 = 23;
        int CODE_5 = 8;
        int CODE_6 = 2;
        int CODE_7 = 26;
        int CODE_8 = 20;
        int CODE_9 = 5;
        int CODE_10 = 4;
        int CODE_11 = 25;
        int CODE_12 = 21;
        int CODE_13 = 22;
        int CODE_14 = 17;
        int CODE_15 = 7;
        int CODE_16 = 0x1;
        int CODE_17 = 27;
        int CODE_18 = 12;
    }

    interface Group37 {
        int CODE_1 = 8;
        int CODE_2 = 0xC;
        int CODE_3 = 13;
        int CODE_4 = 10;
        int CODE_5 = 0x5;
        int CODE_6 = 7;
        int CODE_7 = 6;
        int CODE_8 = 9;
        /**
         * 0x17 is 23, which sits next to CODE_10's 22.
         */
        int CODE_9 = 0x17;
        int CODE_10 = 22;
        int CODE_11 = 3;
        int CODE_12 = 11;
    }

    /**
     * Unlike the int groups, reading any key here initializes Group38 and runs all thirty-six
     * decode calls at once. A failure in any one of them makes every field of this group unusable.
     */
    interface Group38 {
        String KEY_1 = ResourceKeys.decode("");
        String KEY_2 = ResourceKeys.decode("");
        /**
         * Deprecation marks only this key. Its decode call still runs during initialization with
         * the others.
         */
        @Deprecated
        String KEY_3 = ResourceKeys.decode("");
        String KEY_4 = ResourceKeys.decode("");
        String KEY_5 = ResourceKeys.decode("");
        String KEY_6 = ResourceKeys.decode("");
        String KEY_7 = ResourceKeys.decode("");
        String KEY_8 = ResourceKeys.decode("");
        String KEY_9 = ResourceKeys.decode("");
        String KEY_10 = ResourceKeys.decode("");
        String KEY_11 = ResourceKeys.decode("");
        String KEY_12 = ResourceKeys.decode("");
        String KEY_13 = ResourceKeys.decode("");
        String KEY_14 = ResourceKeys.decode("");
        String KEY_15 = ResourceKeys.decode("");
        String KEY_16 = ResourceKeys.decode("");
        String KEY_17 = ResourceKeys.decode("");
        String KEY_18 = ResourceKeys.decode("");
        String KEY_19 = ResourceKeys.decode("");
        String KEY_20 = ResourceKeys.decode("");
        String KEY_21 = ResourceKeys.decode("");
        String KEY_22 = ResourceKeys.decode("");
        String KEY_23 = ResourceKeys.decode("");
        String KEY_24 = ResourceKeys.decode("");
        String KEY_25 = ResourceKeys.decode("");
        String KEY_26 = ResourceKeys.decode("");
        String KEY_27 = ResourceKeys.decode("");
        String KEY_28 = ResourceKeys.decode("");
        String KEY_29 = ResourceKeys.decode("");
        String KEY_30 = ResourceKeys.decode("");
        String KEY_31 = ResourceKeys.decode("");
        String KEY_32 = ResourceKeys.decode("");
        String KEY_33 = ResourceKeys.decode("");
        String KEY_34 = ResourceKeys.decode("");
        String KEY_35 = ResourceKeys.decode("");
        String KEY_36 = ResourceKeys.decode("");
    }

    interface Group39 {
        String KEY_1 = ResourceKeys.decode("");
        String KEY_2 = ResourceKeys.decode("");
    }

    interface Group40 {
        String KEY_1 = ResourceKeys.decode("");
        String KEY_2 = ResourceKeys.decode("");
    }

    /**
     * Eighteen keys decoded together when Group41 is first initialized, independently of Group38
     * and the outer interface.
     */
    interface Group41 {
        String KEY_1 = ResourceKeys.decode("");
        String KEY_2 = ResourceKeys.decode("");
        String KEY_3 = ResourceKeys.decode("");
        String KEY_4 = ResourceKeys.decode("");
        String KEY_5 = ResourceKeys.decode("");
        String KEY_6 = ResourceKeys.decode("");
        String KEY_7 = ResourceKeys.decode("");
        String KEY_8 = ResourceKeys.decode("");
        String KEY_9 = ResourceKeys.decode("");
        String KEY_10 = ResourceKeys.decode("");
        String KEY_11 = ResourceKeys.decode("");
        String KEY_12 = ResourceKeys.decode("");
        String KEY_13 = ResourceKeys.decode("");
        String KEY_14 = ResourceKeys.decode("");
        String KEY_15 = ResourceKeys.decode("");
        String KEY_16 = ResourceKeys.decode("");
        String KEY_17 = ResourceKeys.decode("");
        String KEY_18 = ResourceKeys.decode("");
    }

}
