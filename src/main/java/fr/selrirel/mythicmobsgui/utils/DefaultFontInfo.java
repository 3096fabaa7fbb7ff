/*
 * Gives each listed character its glyph width in pixels. getDefaultFontInfo finds the constant by
 * scanning values(), and getLength or getBoldLength yields the width to sum when measuring a line
 * of text. Characters with no entry count as DEFAULT, which is 4 pixels wide.
 */
package fr.selrirel.mythicmobsgui.utils;

/**
 * Pixel widths of the default chat font, used to center chat lines.
 */
public enum DefaultFontInfo {
	A('A', 5),
	B('B', 5),
	C('C', 5),
	D('D', 5),
	E('E', 5),
	F('F', 5),
	G('G', 5),
	H('H', 5),
	I('I', 3),
	J('J', 5),
	K('K', 5),
	L('L', 5),
	M('M', 5),
	N('N', 5),
	O('O', 5),
	P('P', 5),
	Q('Q', 5),
	R('R', 5),
	S('S', 5),
	T('T', 5),
	U('U', 5),
	V('V', 5),
	W('W', 5),
	X('X', 5),
	Y('Y', 5),
	Z('Z', 5),
	a('a', 5),
	b('b', 5),
	c('c', 5),
	d('d', 5),
	e('e', 5),
	f('f', 4),
	g('g', 5),
	h('h', 5),
	i('i', 1),
	j('j', 5),
	k('k', 4),
	l('l', 2),
	m('m', 5),
	n('n', 5),
	o('o', 5),
	p('p', 5),
	q('q', 5),
	r('r', 5),
	s('s', 5),
	t('t', 3),
	u('u', 5),
	v('v', 5),
	w('w', 5),
	x('x', 5),
	y('y', 5),
	z('z', 5),
	NUM_0('0', 5),
	NUM_1('1', 5),
	NUM_2('2', 5),
	NUM_3('3', 5),
	NUM_4('4', 5),
	NUM_5('5', 5),
	NUM_6('6', 5),
	NUM_7('7', 5),
	NUM_8('8', 5),
	NUM_9('9', 5),
	EXCLAMATION_POINT('!', 1),
	AT_SYMBOL('@', 6),
	NUM_SIGN('#', 5),
	DOLLAR_SIGN('$', 5),
	PERCENT('%', 5),
	UP_ARROW('^', 5),
	AMPERSAND('&', 5),
	ASTERISK('*', 4),
	LEFT_PARENTHESIS('(', 4),
	RIGHT_PARENTHESIS(')', 4),
	MINUS('-', 5),
	UNDERSCORE('_', 5),
	PLUS_SIGN('+', 5),
	EQUALS_SIGN('=', 5),
	LEFT_CURL_BRACE('{', 4),
	RIGHT_CURL_BRACE('}', 4),
	LEFT_BRACKET('[', 3),
	RIGHT_BRACKET(']', 3),
	COLON(':', 1),
	SEMI_COLON(';', 1),
	DOUBLE_QUOTE('"', 4),
	SINGLE_QUOTE('\'', 2),
	LEFT_ARROW('<', 4),
	RIGHT_ARROW('>', 4),
	QUESTION_MARK('?', 5),
	SLASH('/', 5),
	BACK_SLASH('\\', 5),
	LINE('|', 1),
	TILDE('~', 6),
	TICK('`', 2),
	PERIOD('.', 1),
	COMMA(',', 1),
	SPACE(' ', 3),
	/**
	 * DEFAULT shares the character 'a' with the constant a but is 4 wide, not 5; the lookup skips
	 * it, so 'a' always measures 5.
	 */
	DEFAULT('a', 4);

	private final char character;
	private final int length;

	DefaultFontInfo(char character, int length) {
		this.character = character;
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	/**
	 * Bold glyphs are one pixel wider, except the space.
	 */
	public int getBoldLength() {
		// E.g. 'A' is 5 plain and 6 bold, while a space stays 3 either way.
		return this == SPACE ? length : length + 1;
	}

	/**
	 * The constant of c, or DEFAULT for a char without one.
	 */
	public static DefaultFontInfo getDefaultFontInfo(char c) {
		// The first match in declaration order wins, so each character should be listed once; an
		// unlisted one such as 'é' falls through to DEFAULT.
		for (DefaultFontInfo dFI : values()) {
			if (dFI != DEFAULT && dFI.character == c) return dFI;
		}
		return DEFAULT;
	}
}
