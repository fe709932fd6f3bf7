parser grammar SetqlGrammar;

options { tokenVocab = SetqlLexicon; }

root             : criterion EOF;
criterion        : STAR operand operation*;
operation        : operator operand;
operand          : wrappedCriterion | inlinePredicate;
wrappedCriterion : LEFT_PARENTHESIS criterion RIGHT_PARENTHESIS;
inlinePredicate  : predicate;
predicate        : restriction constrains;
restriction      : feature (argument (COMMA argument)*)?;
argument         : range IDENTIFIER? | comparator number IDENTIFIER? | STRING | number IDENTIFIER? | enumerate | expression;
enumerate        : IDENTIFIER (DOT? IDENTIFIER)*;
expression       : LEFT_BRACE compute RIGHT_BRACE;
compute          : LEFT_PARENTHESIS compute RIGHT_PARENTHESIS      # ParenExpression
                 | NOT compute                                      # NotExpression
                 | left = compute op = comparator right = compute   # ComparatorExpression
                 | left = compute op = binary right = compute       # BinaryExpression
                 | bool                                             # BoolExpression
                 | IDENTIFIER                                       # IdentifierExpression
                 | number                                           # DecimalExpression
                 ;
comparator       : GREATER_EQUAL | LESS_EQUAL | GREATER | LESS | EQUAL;
binary           : AND | OR;
bool             : TRUE | FALSE;
operator         : AND | OR | NAND | DIFF;
feature          : IDENTIFIER (DOT IDENTIFIER)*;
constrains       : modifier? period? frequency? recency?;
frequency        : FREQUENCY (range | comparator NATURAL_VALUE) PERCENTAGE? CONSECUTIVE?;
recency          : RECENCY NEW? NATURAL_VALUE scale;
period           : LAST NATURAL_VALUE scale | dateRange;
modifier         : COMMONS | UNCOMMONS;
range            : rangeValue RANGE rangeValue;
dateRange        : FROM dateValue TO dateValue;
dateValue        : YEAR_VALUE | DATE_VALUE;
rangeValue       : number;
number           : integerValue | doubleValue;
scale            : HOUR | DAY | MONTH | YEAR;
integerValue     : MINUS? (NATURAL_VALUE | YEAR_VALUE);
doubleValue      : MINUS? DOUBLE_VALUE;
