parser grammar SezzetGrammar;

options { tokenVocab = SezzetLexicon; }

root              : expression EOF;
expression        : STAR operand operation*;
operation         : operator operand;
operand           : wrappedExpression | inlinePredicate;
wrappedExpression : LEFT_PARENTHESIS expression RIGHT_PARENTHESIS;
inlinePredicate   : predicate;
predicate         : restriction constrains;
restriction       : feature (argument (COMMA argument)*)?;
argument          : range | compare number | BOOLEAN_VALUE | STRING | number | IDENTIFIER+;
operator          : AND | OR | NAND | DIFF;
feature           : IDENTIFIER (DOT IDENTIFIER)*;
constrains        : period frequency recency;
frequency         : FREQUENCY (range | compare NATURAL_VALUE);
recency           : RECENCY NATURAL_VALUE scale;
period            : LAST NATURAL_VALUE scale | dateRange;
features          : feature (COMMA feature)*;
affinity          : AFFINITY features;
range             : rangeValue RANGE rangeValue;
dateRange         : FROM dateValue TO dateValue;
dateValue         : YEAR | DATE_VALUE;
rangeValue        : integerValue;
compare           : EQUAL | GREATER | LESS | GREATER_EQUAL | LESS_EQUAL;
number            : integerValue | doubleValue;
scale             : DAY | HOUR;
integerValue      : MINUS? (NATURAL_VALUE | YEAR);
doubleValue       : MINUS? DOUBLE_VALUE;
