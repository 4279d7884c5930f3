/*
 * Defines the values the spell interpreter passes around: token and data kinds, tokens, parse-tree
 * nodes built from tokens, typed runtime values, and parameter declarations with defaults. A
 * token's argument name is copied into its tree node when the node is built, so it has to be set
 * on the token first.
 */
package net.cyladex.magicprogramming.interpreter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public class Classes {
    public enum TokenType {
        FUNCTION, LITERAL, STRING, OPEN, CLOSE
    }

    /**
     * ANY is never inferred from a value; only the two-argument Data constructor or an Argument
     * can carry it.
     */
    public enum DataType {
        NULL, NUMBER, STRING, BOOLEAN, VECTOR, ENTITY, ANY
    }

    public static class Token {
        public TokenType type;
        public Object value;
        /**
         * Starts empty; later changes do not reach a ParserTreeNode already built from this token.
         */
        public String argumentName = "";

        public Token(TokenType type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class ParserTreeNode {
        public Token token;
        public List<ParserTreeNode> children = new ArrayList<>();
        public String argumentName;

        public ParserTreeNode(Token token) {
            this.token = token;
            this.argumentName = token.argumentName;
        }
    }

    public static class Data {
        private final DataType type;
        private final Object data;

        public Data(DataType type, Object data) {
            this.type = type;
            this.data = data;
        }

        // The type is told from the value.
        public Data(Object data) {
            // Only a Double counts as NUMBER: an Integer such as 3, or null, falls through to NULL
            // yet is still stored as data.
            this(data instanceof Double ? DataType.NUMBER
                    : data instanceof String ? DataType.STRING
                    : data instanceof Boolean ? DataType.BOOLEAN
                    : data instanceof class_243 ? DataType.VECTOR
                    : data instanceof class_1297 ? DataType.ENTITY
                    : DataType.NULL, data);
        }

        public DataType getType() {
            return type;
        }

        public Object getData() {
            return data;
        }
    }

    public static class Argument {
        private final DataType type;
        private final String name;
        private final Object defaultValue;

        public Argument(DataType type, String name, Object defaultValue) {
            this.type = type;
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public DataType getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public Object getDefault() {
            return defaultValue;
        }
    }
}
