<?xml version="1.0" encoding="UTF-8"?>
<!-- An OWL ontology in RDF/XML as GraphML: a node per owl:Class, an edge from a class to each class it is a subClassOf. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#"
    xmlns:rdfs="http://www.w3.org/2000/01/rdf-schema#"
    xmlns:owl="http://www.w3.org/2002/07/owl#"
    xmlns="http://graphml.graphdrawing.org/xmlns"
    exclude-result-prefixes="rdf rdfs owl">
  <xsl:output method="xml" indent="yes"/>

  <xsl:template match="/">
    <graphml>
      <graph edgedefault="directed">
        <!-- A class's id is its rdf:about, or '#' and its rdf:ID, as rdf:resource refers to it. -->
        <xsl:for-each select="//owl:Class[@rdf:about or @rdf:ID]">
          <xsl:variable name="id"
              select="concat(@rdf:about, substring('#', 1, count(@rdf:ID)), @rdf:ID)"/>
          <node id="{$id}"/>
          <xsl:for-each select="rdfs:subClassOf[@rdf:resource]">
            <edge source="{$id}" target="{@rdf:resource}"/>
          </xsl:for-each>
        </xsl:for-each>
      </graph>
    </graphml>
  </xsl:template>
</xsl:stylesheet>
