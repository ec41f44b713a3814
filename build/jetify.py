# Does what Android's jetifier does to a library built against the old support library: renames the
# support classes it uses to their AndroidX names in each .class file (ARouter 1.5.2 checks
# android.support.v4.app.Fragment and starts activities through support-v4's ActivityCompat).
import os, struct, sys
MAP = {b'android/support/v4/app/Fragment': b'androidx/fragment/app/Fragment',
       b'android/support/v4/app/ActivityCompat': b'androidx/core/app/ActivityCompat'}
SIZE = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + length]
            for old, new in MAP.items(): s = s.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s); i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZE[tag]]); i += 1 + SIZE[tag]
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f); data = open(p, 'rb').read()
            if any(old in data for old in MAP):
                open(p, 'wb').write(jetify(data))
