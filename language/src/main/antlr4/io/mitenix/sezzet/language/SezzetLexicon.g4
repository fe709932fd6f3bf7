lexer grammar SezzetLexicon;

options { caseInsensitive = true; }

LAST              : 'last';
FROM              : 'from';
TO                : 'to';
FREQUENCY         : 'frequency';
RECENCY           : 'recency';
AFFINITY          : 'affinity';
DAY               : 'day' 's'?;
HOUR              : 'hour' 's'?;
AND               : 'and';
OR                : 'or';
NAND              : 'nand';
DIFF              : 'diff';
BOOLEAN_VALUE     : 'true' | 'false';

STAR              : '*';
LEFT_PARENTHESIS  : '(';
RIGHT_PARENTHESIS : ')';
COMMA             : ',';
RANGE             : '..';
DOT               : '.';
MINUS             : '-';
GREATER_EQUAL     : '>=';
LESS_EQUAL        : '<=';
GREATER           : '>';
LESS              : '<';
EQUAL             : '=';

DATE_VALUE        : YEAR_DIGITS '-' DIGIT DIGIT ('-' DIGIT DIGIT)?;
YEAR              : YEAR_DIGITS;
NATURAL_VALUE     : DIGIT+;
DOUBLE_VALUE      : DIGIT+ '.' DIGIT+;
STRING            : '"' ~["\r\n]* '"';
IDENTIFIER        : [a-z_] [a-z0-9_]*;

WHITESPACE        : [ \t\r\n]+ -> skip;

fragment YEAR_DIGITS : DIGIT DIGIT DIGIT DIGIT;
fragment DIGIT       : [0-9];
