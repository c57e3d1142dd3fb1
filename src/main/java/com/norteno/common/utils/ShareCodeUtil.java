/*
 * Encodes an id as base-32 digits, least significant first, and pads codes shorter than six
 * characters. Decoding reads digits up to the separator and accepts a code only if encoding the
 * result gives the identical string.
 */
package com.norteno.common.utils;

/**
 * 由 id 生成短码（柜子 token），并由短码取回 id
 */
public class ShareCodeUtil {

    /** 32 进制字符（不含 0、1、l、o，避免混淆） */
    private static final String DIGITS = "q3w4e5r6t7y8u9ipasdfghjkzxcvbnm2";
    /** 补位分隔符：其后的字符只用于补足长度 */
    private static final char SEPARATOR = 'o';
    /** 短码最短长度 */
    private static final int MIN_LENGTH = 6;
    /** 12 位 32 进制数不超出 long */
    private static final int MAX_DIGITS = 12;

    public static String toSerialCode(Long id) {
        StringBuilder code = new StringBuilder();
        long rest = id;
        do {
            code.append(DIGITS.charAt((int) (rest % DIGITS.length())));
            rest /= DIGITS.length();
        } while (rest > 0);
        if (code.length() < MIN_LENGTH) {
            code.append(SEPARATOR);
            for (int i = code.length(); i < MIN_LENGTH; i++) {
                // Worked example: id 33 gives digits '3','3' (33 % 32 = 1, then 1), then 'o', then
                // padding at i = 3, 4, 5 from (33+21)%32=22, (33+28)%32=29 and (33+35)%32=4, which
                // gives "33ojne".
                code.append(DIGITS.charAt((int) ((id + i * 7) % DIGITS.length())));
            }
        }
        return code.toString();
    }

    /**
     * 非本类生成的短码返回 null
     */
    public static Long codeToId(String code) {
        long id = 0;
        long weight = 1;
        int separator = code.indexOf(SEPARATOR);
        int length = separator < 0 ? code.length() : separator;
        if (length > MAX_DIGITS) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            int digit = DIGITS.indexOf(code.charAt(i));
            if (digit < 0) {
                return null;
            }
            id += digit * weight;
            weight *= DIGITS.length();
        }
        // The round trip rejects a code whose digits decode but whose padding or length differs
        // from what the id would produce.
        return toSerialCode(id).equals(code) ? id : null;
    }
}
