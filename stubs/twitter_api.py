"""Stand-in for the Twitter REST API as twitter4j calls it: prints each status posted to /1.1/statuses/update.json.
Run: python3 stubs/twitter_api.py PORT"""
import json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class Api(BaseHTTPRequestHandler):
    tweets = 0

    def do_POST(self):
        print(parse_qs(self.rfile.read(int(self.headers['Content-Length'])).decode())['status'][0], flush=True)
        Api.tweets += 1
        body = json.dumps({'id': Api.tweets}).encode()
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('localhost', int(sys.argv[1])), Api).serve_forever()
