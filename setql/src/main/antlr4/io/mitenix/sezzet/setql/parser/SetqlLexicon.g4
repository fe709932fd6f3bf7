lexer grammar SetqlLexicon;

options { caseInsensitive = true; }

LAST              : 'last';
FROM              : 'from';
TO                : 'to';
FREQUENCY         : 'frequency';
CONSECUTIVE       : 'consecutive';
RECENCY           : 'recency';
NEW               : 'new';
COMMONS           : 'commons';
UNCOMMONS         : 'uncommons';
HOUR              : 'hour' 's'?;
DAY               : 'day' 's'?;
MONTH             : 'month' 's'?;
YEAR              : 'year' 's'?;
AND               : 'and';
OR                : 'or';
NAND              : 'nand';
DIFF              : 'diff';
NOT               : 'not';
TRUE              : 'true';
FALSE             : 'false';

STAR              : '*';
LEFT_PARENTHESIS  : '(';
RIGHT_PARENTHESIS : ')';
LEFT_BRACE        : '{';
RIGHT_BRACE       : '}';
COMMA             : ',';
RANGE             : '..';
DOT               : '.';
MINUS             : '-';
PERCENTAGE        : '%';
GREATER_EQUAL     : '>=';
LESS_EQUAL        : '<=';
GREATER           : '>';
LESS              : '<';
EQUAL             : '=';

DATE_VALUE        : YEAR_DIGITS ('-' DIGIT DIGIT) ('-' DIGIT DIGIT)? ('-' DIGIT DIGIT)?;
YEAR_VALUE        : YEAR_DIGITS;
NATURAL_VALUE     : DIGIT+;
DOUBLE_VALUE      : DIGIT+ '.' DIGIT+;
STRING            : '"' ~["\r\n]* '"';
IDENTIFIER        : [a-z_] [a-z0-9_]*;

WHITESPACE        : [ \t\r\n]+ -> skip;

fragment YEAR_DIGITS : DIGIT DIGIT DIGIT DIGIT;
fragment DIGIT       : [0-9];
