"""Stand-in for a Tezos node's RPC: a chain that grows one block every 3 seconds from the start.
Run: python3 stubs/tezos_node.py PORT"""
import hashlib, json, sys, time
from http.server import BaseHTTPRequestHandler, HTTPServer

START = time.time()


class Node(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path != '/chains/main/blocks/head/header':
            return self.send_error(404)
        level = int((time.time() - START) // 3)
        body = json.dumps({'hash': 'BL' + hashlib.sha256(str(level).encode()).hexdigest()[:49], 'level': level,
                           'timestamp': time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(START + 3 * level))}).encode()
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('localhost', int(sys.argv[1])), Node).serve_forever()
