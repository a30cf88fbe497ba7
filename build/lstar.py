#!/usr/bin/env python3
"""androidx.core reads R.styleable.ColorStateListItem_android_lStar (android:lStar, API 31, 0x01010647), which
aapt 1 cannot declare: add the attr to the ColorStateListItem array (kept sorted) and renumber its indices."""
import re, sys
f = sys.argv[1]; s = open(f).read()
m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
if m and 'ColorStateListItem_android_lStar' not in s:
    old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    new = sorted(old + [0x01010647])
    s = s[:m.start(2)] + ' ' + ', '.join('0x%08x' % v for v in new) + ' ' + s[m.end(2):]
    def fix(mm):
        return '%s%d;' % (mm.group(1), new.index(old[int(mm.group(2))]))
    s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);', fix, s)
    s = s.replace('public static final int ColorStateListItem_alpha', 'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_alpha' % new.index(0x01010647), 1)
    open(f, 'w').write(s)
