// Stand-in for the platform's graph edge: from the object that uses to the object used.
package com.torneno.ix.graph;

public class Edge {
    private final Vertex from;
    private final Vertex to;

    public Edge(Id from, Id to) {
        this.from = new Vertex(from);
        this.to = new Vertex(to);
    }

    public Vertex getFrom() {
        return from;
    }

    public Vertex getTo() {
        return to;
    }

    public static class Vertex {
        private final Id id;

        Vertex(Id id) {
            this.id = id;
        }

        public Id getId() {
            return id;
        }
    }
}
