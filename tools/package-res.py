#!/usr/bin/env python3
"""Packages src/main/res with Debian's aapt against framework-res.apk.

The R classes in the sources are the source of the ids: every resource that res/ defines is
pinned to its R value by a generated values/public.xml, and every @+id/ that a layout or menu
makes is declared as an id item. Writes target/resources.ap_ and, for Robolectric, the
com/android/tools/test_config.properties that points at it and at the manifest.
Usage: tools/package-res.py <project dir> [<test output dir>]
"""
import collections, glob, os, re, shutil, subprocess, sys
from xml.etree import ElementTree

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
			  'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'bool': 'bool',
			  'integer': 'integer', 'attr': 'attr', 'plurals': 'plurals', 'drawable': 'drawable'}

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.environ.get('RES_TARGET', os.path.join(base, 'target'))
res_in = os.path.join(base, 'src/main/res')
res_out = os.path.join(target, 'res')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')


def r_values():
	values = collections.defaultdict(dict)
	for path in glob.glob(base + '/src/main/java/**/R.java', recursive=True) + glob.glob(base + '/stubs/**/R.java', recursive=True):
		kind = None
		for line in open(path, encoding='utf-8'):
			m = re.search(r'class (\w+)\s*\{', line)
			if m and m.group(1) != 'R':
				kind = m.group(1)
				continue
			m = re.search(r'(?:int\s+)?(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
			if m and kind:
				values[kind].setdefault(m.group(1), int(m.group(2), 0))
	# one type byte per type: an entry outside its type's usual range is not pinned
	for kind, names in values.items():
		usual = collections.Counter((v >> 16) & 0xff for v in names.values()).most_common(1)[0][0]
		for name in [n for n, v in names.items() if (v >> 16) & 0xff != usual]:
			del names[name]
	return values


def defined():
	found = set()
	made_ids = set()
	for folder in sorted(os.listdir(res_out)):
		kind = folder.split('-')[0]
		for path in glob.glob(os.path.join(res_out, folder, '*')):
			name = os.path.basename(path).split('.')[0]
			if kind != 'values':
				found.add((kind, name))
				if path.endswith('.xml'):
					made_ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()))
				continue
			for node in ElementTree.parse(path).getroot():
				tag = node.tag if node.tag != 'item' else node.get('type')
				if node.tag == 'declare-styleable':
					for attr in node.iter('attr'):
						if attr.get('format') or len(attr):
							found.add(('attr', attr.get('name')))
				elif tag in VALUE_TAGS and node.get('name'):
					found.add((VALUE_TAGS[tag], node.get('name')))
				elif tag == 'id':
					found.add(('id', node.get('name')))
	return found, made_ids


def main():
	shutil.rmtree(res_out, ignore_errors=True)
	shutil.copytree(res_in, res_out)
	values = r_values()
	found, made_ids = defined()
	lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
	for name in sorted(made_ids - {n for k, n in found if k == 'id'}):
		lines.append('\t<item type="id" name="%s"/>' % name)
		found.add(('id', name))
	for kind, name in sorted(found):
		if name in values.get(kind, {}):
			lines.append('\t<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, values[kind][name]))
	lines.append('</resources>')
	with open(os.path.join(res_out, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
		out.write('\n'.join(lines) + '\n')
	apk = os.path.join(target, 'resources.ap_')
	subprocess.run(['aapt', 'package', '-f', '-M', manifest, '-S', res_out, '-I', FRAMEWORK, '-F', apk],
				   check=True)
	if len(sys.argv) > 2:
		config = os.path.join(sys.argv[2], 'com/android/tools')
		os.makedirs(config, exist_ok=True)
		with open(os.path.join(config, 'test_config.properties'), 'w') as out:
			out.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.sec.yosemite.phone\n'
					  % (apk, manifest))


main()
