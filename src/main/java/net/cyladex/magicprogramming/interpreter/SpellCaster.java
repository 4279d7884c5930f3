/*
 * Runs a small spell language for a player: Interpret lexes the text into tokens, Parser nests
 * function calls into a tree, and Interpreter evaluates that tree against the world and the user.
 * Evaluation is bottom-up and in place: each call node is rewritten into a literal holding its
 * Data result, so an enclosing call reads its arguments as ready values. getArguments matches
 * those values to each function's declared Arguments by name or by position, applying
 * compatibleTypes and per-argument defaults. Effects such as printing, addforce and the summon
 * functions' new entities happen during evaluation, and Interpret discards the returned tree.
 */
package net.cyladex.magicprogramming.interpreter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cyladex.magicprogramming.interpreter.Classes.Argument;
import net.cyladex.magicprogramming.interpreter.Classes.Data;
import net.cyladex.magicprogramming.interpreter.Classes.DataType;
import net.cyladex.magicprogramming.interpreter.Classes.ParserTreeNode;
import net.cyladex.magicprogramming.interpreter.Classes.Token;
import net.cyladex.magicprogramming.interpreter.Classes.TokenType;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;

public class SpellCaster {
    /**
     * Scans the text one character at a time with two modes: after '#' everything up to the next
     * newline is skipped, and between double quotes every character, including spaces, commas and
     * parentheses, is kept as string text. Outside those modes, spaces and newlines are dropped
     * without ending a token, so "ad d" lexes the same as "add". Only '(', ')', ',', '"' and '#'
     * flush the pending text through addToken. Example: add(2,x:3) gives FUNCTION add, OPEN,
     * LITERAL 2, LITERAL 3 named x, CLOSE.
     */
    public List<Token> Lexer(String text) {
        String tokenText = "";
        List<Token> tokens = new ArrayList<>();
        boolean stringing = false;
        boolean comment = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The newline that ends a comment is consumed here too, so a comment never contributes
            // a token.
            if (comment) {
                if (c == '\n') {
                    comment = false;
                }
                continue;
            }
            if (stringing) {
                if (c == '"') {
                    Token newToken = new Token(TokenType.STRING, tokenText);
                    // a name before the string was lexed as an empty literal: the string takes it
                    if (!tokens.isEmpty() && tokens.get(tokens.size() - 1).type == TokenType.LITERAL && "".equals(tokens.get(tokens.size() - 1).value)) {
                        newToken.argumentName = tokens.remove(tokens.size() - 1).argumentName;
                    }
                    tokens.add(newToken);
                    tokenText = "";
                    stringing = false;
                } else {
                    tokenText += c;
                }
                continue;
            }
            // Whitespace is skipped rather than treated as a separator, so it never flushes
            // tokenText.
            if (c == ' ' || c == '\n') {
                continue;
            }
            // A comma only flushes the pending text and adds no token of its own, so argument
            // lists reach the parser as bare values between OPEN and CLOSE.
            if (c == '(' || c == ')' || c == ',') {
                Token newToken = addToken(text, i, tokenText);
                if (newToken != null) {
                    tokens.add(newToken);
                }
                tokenText = "";
                // OPEN is added right after the flushed token, so a FUNCTION token is always
                // immediately followed by OPEN, which Parser relies on when it drops the token at
                // i+1.
                if (c == '(') {
                    tokens.add(new Token(TokenType.OPEN, null));
                }
                if (c == ')') {
                    tokens.add(new Token(TokenType.CLOSE, null));
                }
                continue;
            }
            // Text pending before a quote is flushed as a LITERAL; for name:"..." that is the
            // empty named LITERAL that the closing quote later absorbs.
            if (c == '"') {
                Token newToken = addToken(text, i, tokenText);
                if (newToken != null) {
                    tokens.add(newToken);
                }
                tokenText = "";
                stringing = true;
                continue;
            }
            if (c == '#') {
                Token newToken = addToken(text, i, tokenText);
                if (newToken != null) {
                    tokens.add(newToken);
                }
                tokenText = "";
                comment = true;
                continue;
            }
            tokenText += c;
        }
        return tokens;
    }

    // Text before a ':' is the argument name; a token directly followed by '(' is a function call.
    private Token addToken(String text, int i, String tokenText) {
        // Returns null for empty text, so consecutive delimiters such as ')' followed by ',' add
        // no token.
        if (tokenText.isEmpty()) {
            return null;
        }
        String argumentName = "";
        String part = "";
        // Each ':' moves the text seen so far into argumentName, so with several colons only the
        // part between the last two survives: "a:b:c" gives name b and value c.
        for (int j = 0; j < tokenText.length(); j++) {
            char c = tokenText.charAt(j);
            if (c == ':') {
                argumentName = part;
                part = "";
                continue;
            }
            part += c;
        }
        Token newToken;
        // The delimiter at position i decides the kind: '(' makes a FUNCTION, while ')', ',', '"'
        // and '#' make a LITERAL.
        if (text.charAt(i) == '(') {
            newToken = new Token(TokenType.FUNCTION, part);
        } else {
            newToken = new Token(TokenType.LITERAL, part);
        }
        newToken.argumentName = argumentName;
        return newToken;
    }

    /**
     * Builds the tree by consuming the token list in place: each FUNCTION pulls every token up to
     * its matching CLOSE out of the list into its own argument list, which is parsed recursively
     * as its children. Because consumed tokens are removed, the loop index i then lands directly
     * on the next sibling. Returns null when a call's parentheses never balance, e.g.
     * add(vector(1,2) ends with depth 1.
     */
    public List<ParserTreeNode> Parser(List<Token> tokens) {
        int layers = 0;
        List<ParserTreeNode> parsed = new ArrayList<>();
        for (int i = 0; i < tokens.size(); i++) {
            Token token = tokens.get(i);
            if (token.type == TokenType.FUNCTION) {
                layers++;
                ParserTreeNode node = new ParserTreeNode(token);
                parsed.add(node);
                List<Token> arguments = new ArrayList<>();
                // drop the opening parenthesis of the call
                tokens.remove(i+1);
                // j never advances because every token taken, kept or matched, is removed at j,
                // shifting the next one into place.
                int j = i + 1;
                while (j < tokens.size()) {
                    Token innerToken = tokens.get(j);
                    if (innerToken.type == TokenType.OPEN) {
                        layers++;
                    }
                    if (innerToken.type == TokenType.CLOSE) {
                        layers--;
                    }
                    // Depth 0 means this CLOSE matches the call's own OPEN, so it is dropped
                    // instead of being passed to the children; in add(vector(1,2),3) the first
                    // CLOSE brings depth from 2 to 1 and stays with the arguments.
                    if (layers <= 0){
                        tokens.remove(j);
                        break;
                    }
                    arguments.add(tokens.get(j));
                    tokens.remove(j);
                }
                // The collected arguments are balanced, so this recursive call sees nested calls
                // whole.
                node.children = Parser(arguments);
            } else {
                if (token.type == TokenType.STRING){
                    // String values are wrapped in Data here, so Interpreter's literal conversion
                    // skips them instead of reading them as numbers or keywords.
                    token.value = new Data(DataType.STRING, token.value);
                }
                parsed.add(new ParserTreeNode(token));
            }
        }
        // layers returns to 0 after every balanced call, so a non-zero value means some call ran
        // out of tokens before its CLOSE.
        if (layers != 0){
            return null;
        }
        return parsed;
    }

    /**
     * Evaluates the nodes in order, depth first: a FUNCTION's children are interpreted before the
     * function itself, so its arguments are already Data. Each node is rewritten in place into a
     * LITERAL whose value is a Data, and the same list is returned; a null list, as Parser gives
     * for unbalanced input, returns null.
     */
    public List<ParserTreeNode> Interpreter(List<ParserTreeNode> parsed, class_1937 world, class_1657 user, class_1268 hand) {
        if (parsed == null) {
            return null;
        }
        for (ParserTreeNode expr : parsed) {
            if (expr.token.type == TokenType.FUNCTION) {
                expr.children = Interpreter(expr.children, world, user, hand);
                // Retyping to LITERAL means a later pass over the same tree treats the node as an
                // evaluated value, which the instanceof Data check then leaves alone.
                expr.token.type = TokenType.LITERAL;
                Data nullData = new Data(DataType.NULL, null);
                // Names are matched exactly and case-sensitively; any other name falls to default
                // and yields NULL.
                switch ((String) expr.token.value) {
                    case "print":
                        // The argument accepts any type and defaults to null, so print() with no
                        // children still prints "null".
                        List<Argument> argumentsPrint = new ArrayList<>(List.of(new Argument(DataType.ANY, "argument", null)));
                        Map<String, Object> argumentsPrintVal = getArguments(expr.children, argumentsPrint);
                        if (argumentsPrintVal != null) {
                            if (argumentsPrintVal.get("argument") == null){
                                user.method_43496(class_2561.method_43470("null"));
                                expr.token.value = new Data(DataType.NULL, null);
                            }
                            else {
                                // The Data's raw object is printed with toString, e.g. 5.0 for the
                                // number literal 5.
                                user.method_43496(class_2561.method_43470(argumentsPrintVal.get("argument").toString()));
                                expr.token.value = new Data(argumentsPrintVal.get("argument"));
                            }
                        }
                        else {
                            user.method_43496(class_2561.method_43470("null"));
                            expr.token.value = new Data(DataType.NULL, null);
                        }
                        break;
                    case "add":
                        List<Argument> argumentsAdd = new ArrayList<>(Arrays.asList(new Argument(DataType.NUMBER, "addend1", 0.0), new Argument(DataType.NUMBER, "addend2", 0.0)));
                        Map<String, Object> valuesAdd = getArguments(expr.children, argumentsAdd);
                        if (valuesAdd != null) {
                            // Missing addends default to 0.0: add(2) is 2.0, while add(2,self)
                            // makes getArguments return null and gives NULL.
                            expr.token.value = new Data(DataType.NUMBER,  ((double) valuesAdd.get("addend1")) + ((double) valuesAdd.get("addend2")));
                        }
                        else {
                            expr.token.value = nullData;
                        }
                        break;
                    case "vector":
                        List<Argument> argumentsVector = new ArrayList<>(Arrays.asList(new Argument(DataType.NUMBER, "x", 0.0), new Argument(DataType.NUMBER, "y", 0.0), new Argument(DataType.NUMBER, "z", 0.0)));
                        Map<String, Object> valuesVector = getArguments(expr.children, argumentsVector);
                        if (valuesVector != null) {
                            // vector(1,2) yields x 1.0, y 2.0 and z from its 0.0 default.
                            expr.token.value = new Data(DataType.VECTOR,  new class_243(((double) valuesVector.get("x")), ((double) valuesVector.get("y")), ((double) valuesVector.get("z"))));
                        }
                        else {
                            expr.token.value = nullData;
                        }
                        break;
                    case "multiplyvector":
                        List<Argument> argumentsMultiplyVector = new ArrayList<>(Arrays.asList(new Argument(DataType.VECTOR, "vector", new class_243(0, 0, 0)), new Argument(DataType.NUMBER, "multiplier", 0.0)));
                        Map<String, Object> valuesMultiplyVector = getArguments(expr.children, argumentsMultiplyVector);
                        if (valuesMultiplyVector != null) {
                            // The vector defaults to a zero vector and the multiplier to 0.0.
                            expr.token.value = new Data(DataType.VECTOR, ((class_243) valuesMultiplyVector.get("vector")).method_1021((double) valuesMultiplyVector.get("multiplier")));
                        }
                        else {
                            expr.token.value = nullData;
                        }
                        break;
                    case "lookdirection":
                        List<Argument> argumentsLookDirection = new ArrayList<>(List.of(new Argument(DataType.ENTITY, "entity", null)));
                        Map<String, Object> valuesLookDirection = getArguments(expr.children, argumentsLookDirection);
                        // The entity defaults to null, so a call without one, or with a wrongly
                        // typed named entity, yields NULL instead of casting null.
                        if (valuesLookDirection != null && valuesLookDirection.get("entity") != null) {
                            class_1297 entity = (class_1297) valuesLookDirection.get("entity");
                            // yaw and pitch in radians, turned into a unit direction vector
                            double yaw =  (entity.method_36454()+90)*Math.PI/180;
                            double pitch =  (entity.method_36455()+90)*Math.PI/180;
                            // With both angle getters returning 0, yaw and pitch are both π/2,
                            // giving about (0, 0, 1); the length is 1 because sin²p(cos²y + sin²y)
                            // + cos²p = 1.
                            expr.token.value = new Data(DataType.VECTOR,  new class_243(Math.sin(pitch) * Math.cos(yaw), Math.cos(pitch), Math.sin(pitch) * Math.sin(yaw)));
                        }
                        else {
                            expr.token.value = nullData;
                        }
                        break;
                    // velocity, position and eyeposition follow the same pattern, each returning
                    // the vector that its class_1297 getter gives for the entity.
                    case "velocity":
                        List<Argument> argumentsVelocity = new ArrayList<>(List.of(new Argument(DataType.ENTITY, "entity", null)));
                        Map<String, Object> valuesVelocity = getArguments(expr.children, argumentsVelocity);
                        if (valuesVelocity != null && valuesVelocity.get("entity") != null) {
                            expr.token.value = new Data(DataType.VECTOR,  ((class_1297) valuesVelocity.get("entity")).method_18798());
                        }
                        else {
                            expr.token.value = nullData;
                        }
                        break;
                    case "position":
                        List<Argument> argumentsPosition = new ArrayList<>(List.of(new Argument(DataType.ENTITY, "entity", null)));
                        Map<String, Object> valuesPosition = getArguments(expr.children, argumentsPosition);
                        if (valuesPosition != null && valuesPosition.get("entity") != null) {
                            expr.token.value = new Data(DataType.VECTOR,  ((class_1297) valuesPosition.get("entity")).method_19538());
                        }
                        else {
                            expr.token.value = nullData;
                        }
                        break;
                    case "eyeposition":
                        List<Argument> argumentsEyePosition = new ArrayList<>(List.of(new Argument(DataType.ENTITY, "entity", null)));
                        Map<String, Object> valuesEyePosition = getArguments(expr.children, argumentsEyePosition);
                        if (valuesEyePosition != null && valuesEyePosition.get("entity") != null) {
                            expr.token.value = new Data(DataType.VECTOR,  ((class_1297) valuesEyePosition.get("entity")).method_33571());
                        }
                        else {
                            expr.token.value = nullData;
                        }
                        break;
                    case "addforce":
                        List<Argument> argumentsAddForce = new ArrayList<>(Arrays.asList(new Argument(DataType.ENTITY, "entity", null), new Argument(DataType.VECTOR, "force", new class_243(0, 0, 0))));
                        Map<String, Object> valuesAddForce = getArguments(expr.children, argumentsAddForce);
                        if (valuesAddForce != null && valuesAddForce.get("entity") != null) {
                            ((class_1297) valuesAddForce.get("entity")).method_45319((class_243) valuesAddForce.get("force"));
                            ((class_1297) valuesAddForce.get("entity")).field_6037 = true;
                        }
                        // addforce evaluates to NULL whether or not an entity was given, so it is
                        // used only for its effect.
                        expr.token.value = nullData;
                        break;
                    case "summonarrow":
                        List<Argument> argumentsSummonArrow = new ArrayList<>(Arrays.asList(new Argument(DataType.VECTOR, "position", null), new Argument(DataType.BOOLEAN, "critical", false), new Argument(DataType.NUMBER, "power", 0.0), new Argument(DataType.NUMBER, "pierce", 0.0), new Argument(DataType.NUMBER, "punch", 0.0)));
                        Map<String, Object> valuesSummonArrow = getArguments(expr.children, argumentsSummonArrow);
                        // Only position is required; critical, power, pierce and punch fall back
                        // to false and 0.0.
                        if (valuesSummonArrow != null && valuesSummonArrow.get("position") != null) {
                            class_243 vec = (class_243) valuesSummonArrow.get("position");
                            class_1667 arrow = new class_1667(world, vec.field_1352, vec.field_1351, vec.field_1350, new class_1799(class_1802.field_8107));
                            world.method_8649(arrow);
                            arrow.method_7432(user);
                            arrow.method_7439((Boolean) valuesSummonArrow.get("critical"));
                            // Power is compared after truncation, so a power of 0.5 leaves
                            // method_7438 uncalled, while power 3 passes 2.5 + 3/2 = 4.0.
                            if (((Double) valuesSummonArrow.get("power")).intValue() > 0) {
                                arrow.method_7438(2.5 + ((double) valuesSummonArrow.get("power") / 2.0));
                            }
                            // byteValue narrows, so pierce values wrap past 127: pierce 300
                            // becomes 44.
                            arrow.method_7451(((Double) valuesSummonArrow.get("pierce")).byteValue());
                            arrow.method_7449(((Double) valuesSummonArrow.get("punch")).intValue());
                            expr.token.value = new Data(DataType.ENTITY, arrow);
                            // Breaking here skips the NULL assignment below, which is reached only
                            // when position is absent or the arguments were rejected.
                            break;
                        }
                        expr.token.value = nullData;
                        break;
                    case "summonfireball":
                        List<Argument> argumentsSummonFireball = new ArrayList<>(List.of(new Argument(DataType.NUMBER, "power", 0.0)));
                        Map<String, Object> valuesSummonFireball = getArguments(expr.children, argumentsSummonFireball);
                        if (valuesSummonFireball != null) {
                            // power is truncated with intValue, so 2.9 passes 2.
                            class_1674 fireball = new class_1674(world, user, 0, 0, 0, ((Double) valuesSummonFireball.get("power")).intValue());
                            world.method_8649(fireball);
                            expr.token.value = new Data(DataType.ENTITY, fireball);
                            break;
                        }
                        expr.token.value = nullData;
                        break;
                    default:
                        expr.token.value = nullData;
                        break;
                }
                // Children are cleared once their values are consumed, leaving the node as a plain
                // value for the caller's getArguments.
                expr.children = new ArrayList<>();
            }
            else {
                // Only raw text from the lexer is converted; values already wrapped as Data, such
                // as strings and evaluated calls, pass through.
                if (!(expr.token.value instanceof Data)){
                    try {
                        // Double.parseDouble also accepts forms such as -1.5, 1e3 and NaN, so
                        // those become NUMBER before the keywords are checked.
                        expr.token.value = new Data(DataType.NUMBER, Double.parseDouble((String) expr.token.value));
                    } catch (Exception e) {
                        // Tokens with no value, such as a stray CLOSE at the top level, throw on
                        // the parse and end up here as NULL.
                        if (expr.token.value == null) {
                            expr.token.value = new Data(DataType.NULL, null);
                            continue;
                        }
                        // Keywords are case-sensitive: self becomes the calling user as an ENTITY,
                        // true and false become BOOLEAN, and any other word is NULL.
                        if (expr.token.value.equals("self")){
                            expr.token.value = new Data(DataType.ENTITY, user);
                            continue;
                        }
                        if (expr.token.value.equals("true")){
                            expr.token.value = new Data(DataType.BOOLEAN, true);
                            continue;
                        }
                        if (expr.token.value.equals("false")){
                            expr.token.value = new Data(DataType.BOOLEAN, false);
                            continue;
                        }
                        expr.token.value = new Data(DataType.NULL, null);
                    }
                }
            }
        }
        return parsed;
    }

    /**
     * Collects the Data values in order; a node without Data is reported on standard output and
     * skipped, which shifts every later positional argument one place left.
     */
    List<Data> convertToData(List<ParserTreeNode> tree){
        List<Data> dataList = new ArrayList<>();
        for (ParserTreeNode node : tree) {
            if (node.token.value instanceof Data) {
                dataList.add((Data) node.token.value);
                continue;
            }
            System.out.println("NOT DATA");
        }
        return dataList;
    }

    // Named arguments when the first child has a name, positional otherwise; missing ones fall back to defaults.
    Map<String, Object> getArguments(List<ParserTreeNode> children, List<Argument> arguments){
        Map<String, Object> map = new HashMap<>();
        // Only the first child decides the mode: if it is unnamed, every child is read by position
        // and names on later children are ignored.
        if (!children.isEmpty() && !children.get(0).argumentName.isEmpty()) {
            for (Argument argument : arguments) {
                for (ParserTreeNode child : children) {
                    if (!child.argumentName.equals(argument.getName())) {
                        continue;
                    }
                    // A named value of the wrong type is dropped and the default is used, e.g.
                    // add(addend1:self) is 0.0.
                    if (compatibleTypes(((Data) child.token.value).getType(), argument.getType())) {
                        map.put(argument.getName(), ((Data) child.token.value).getData());
                    }
                    // With duplicate names the first matching child wins because the search stops
                    // here.
                    break;
                }
                if (!map.containsKey(argument.getName())) {
                    map.put(argument.getName(), argument.getDefault());
                }
            }
        }
        else {
            List<Data> dataList = convertToData(children);
            // Each value is stored first and checked second: a mismatch returns null for the whole
            // call, while a position past the end of dataList throws and falls back to the
            // default. Children beyond the declared arguments are ignored.
            for (int i = 0; i < arguments.size(); i++) {
                try {
                    map.put(arguments.get(i).getName(), dataList.get(i).getData());
                    if (!compatibleTypes(dataList.get(i).getType(), arguments.get(i).getType())){
                        return null;
                    }
                }
                catch (Exception e) {
                    map.put(arguments.get(i).getName(), arguments.get(i).getDefault());
                }
            }
        }
        return map;
    }

    /**
     * Types match only when equal or when the argument accepts ANY; there is no widening, so a
     * NUMBER never satisfies a VECTOR argument.
     */
    public boolean compatibleTypes(DataType type, DataType argumentType){
        if (type == argumentType) {
            return true;
        }
        if (argumentType == DataType.ANY) {
            return true;
        }
        return false;
    }

    /**
     * Runs the three stages in order and discards the evaluated tree, so a spell matters only
     * through its effects; unbalanced parentheses make Parser return null and the Interpreter does
     * nothing.
     */
    public void Interpret(String text, class_1937 usedWorld, class_1657 player, class_1268 hand) {
        List<ParserTreeNode> parsedText = Parser(Lexer(text));
        Interpreter(parsedText, usedWorld, player, hand);
    }
}
