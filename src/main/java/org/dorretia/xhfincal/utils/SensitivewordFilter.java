/*
 * Finds listed words inside a text. The constructor folds the words into a tree of nested maps,
 * one level per character, with an END flag on each node marking where a word ends. The checks
 * walk that tree from each start position in the text. getInstance keeps one filter and rebuilds
 * it when the word set changes.
 */
package org.dorretia.xhfincal.utils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词过滤：把敏感词集合建成按字符逐级查找的词树，判断或找出文字中的敏感词。
 * minMatchTYpe 找到最短的词即止，其他值尽量匹配最长的词。
 */
public class SensitivewordFilter {
    public static final int minMatchTYpe = 1;
    private static final String END = "isEnd";

    private static SensitivewordFilter instance;
    private static Set<String> instanceWords;
    private int size;
    private final Map<Object, Object> wordMap = new HashMap<>();

    private SensitivewordFilter(Set<String> keyWordSet) {
        for (String word : keyWordSet) {
            if (word == null || word.isEmpty()) continue;
            Map<Object, Object> node = wordMap;
            for (int i = 0; i < word.length(); i++) {
                Character c = word.charAt(i);
                @SuppressWarnings("unchecked")
                Map<Object, Object> next = (Map<Object, Object>) node.get(c);
                if (next == null) {
                    next = new HashMap<>();
                    // New nodes start as not-an-end. A node that already ends a shorter word keeps
                    // its "1" when a longer word later passes through it. Null and empty words are
                    // skipped.
                    next.put(END, "0");
                    node.put(c, next);
                }
                node = next;
                if (i == word.length() - 1) node.put(END, "1");
            }
        }
    }

    /**
     * 词集合换了（例如刚从服务器取到）就重建词树
     */
    public static synchronized SensitivewordFilter getInstance(Set<String> keyWordSet) {
        // Rebuilds when no filter exists, when a different set object is passed, or when the same
        // set's size differs from its size at build time.
        if (instance == null || instanceWords != keyWordSet || instanceWords.size() != instance.size) {
            instance = new SensitivewordFilter(keyWordSet);
            instance.size = keyWordSet.size();
            instanceWords = keyWordSet;
        }
        return instance;
    }

    public boolean isContaintSensitiveWord(String txt, int matchType) {
        for (int i = 0; i < txt.length(); i++) {
            if (checkSensitiveWord(txt, i, matchType) > 0) return true;
        }
        return false;
    }

    public String getSensitiveWord(String txt, int matchType) {
        Set<String> words = new LinkedHashSet<>();
        for (int i = 0; i < txt.length(); i++) {
            int length = checkSensitiveWord(txt, i, matchType);
            if (length > 0) {
                words.add(txt.substring(i, i + length));
                // Jumps past the found word so its inner characters are not searched again: in
                // "xabcd" with "abc" found at 1, the next start is index 4.
                i = i + length - 1;
            }
        }
        // Returns the words in first-found order with duplicates dropped, as the set's text form,
        // for example "[abc]", or "[]" when there are none.
        return words.toString();
    }

    /**
     * 从 beginIndex 起匹配到的敏感词长度，没有则为 0
     */
    @SuppressWarnings("unchecked")
    private int checkSensitiveWord(String txt, int beginIndex, int matchType) {
        int matched = 0;
        Map<Object, Object> node = wordMap;
        for (int i = beginIndex; i < txt.length(); i++) {
            node = (Map<Object, Object>) node.get(txt.charAt(i));
            if (node == null) break;
            // With the words ab and abc, the text abcd gives 2 in the shortest mode and 3 in any
            // other mode.
            if ("1".equals(node.get(END))) {
                matched = i - beginIndex + 1;
                if (matchType == minMatchTYpe) break;
            }
        }
        return matched;
    }
}
